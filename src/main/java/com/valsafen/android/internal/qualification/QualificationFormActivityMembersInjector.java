/*
 * Sets the single injected field of QualificationFormActivity, appColoringManager. The constructor
 * keeps one c holder. injectMembers calls its get() and writes the result through the static
 * injectAppColoringManager, which can also be called on its own when a value is already at hand.
 */
package com.valsafen.android.internal.qualification;

import com.dravono.apps.feature.qualifiers.QualificationFormActivity;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.gk0.j;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@r
public final class QualificationFormActivityMembersInjector implements g<QualificationFormActivity> {
   private final c<AppColoringManager> appColoringManager;

   public QualificationFormActivityMembersInjector(c<AppColoringManager> appColoringManager) {
      this.appColoringManager = appColoringManager;
   }

   public static g<QualificationFormActivity> create(c<AppColoringManager> appColoringManager) {
      return new QualificationFormActivityMembersInjector(appColoringManager);
   }

   /**
    * This is a direct field write from another package, so the activity's appColoringManager field
    * must be public.
    */
   @j("com.dravono.apps.feature.qualifiers.QualificationFormActivity.appColoringManager")
   public static void injectAppColoringManager(QualificationFormActivity instance, AppColoringManager appColoringManager) {
      instance.appColoringManager = appColoringManager;
   }

   @Override
   public void injectMembers(QualificationFormActivity instance) {
      injectAppColoringManager(instance, this.appColoringManager.get());
   }
}
