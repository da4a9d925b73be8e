/*
 * Builds a QualificationFormNavigator from one PersonWithMeeting. get() resolves the stored c
 * holder and passes the value to newInstance, which calls the navigator constructor, so every call
 * yields a new navigator.
 */
package com.valsafen.android.internal.qualification;

import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.person2.PersonWithMeeting;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class QualificationFormNavigatorFactory implements h<QualificationFormNavigator> {
   /**
    * Despite its name, this field holds the PersonWithMeeting that the navigator is built from,
    * not a navigator.
    */
   private final c<PersonWithMeeting> navigatorProvider;

   public QualificationFormNavigatorFactory(c<PersonWithMeeting> navigatorProvider) {
      this.navigatorProvider = navigatorProvider;
   }

   public static QualificationFormNavigatorFactory create(c<PersonWithMeeting> navigatorProvider) {
      return new QualificationFormNavigatorFactory(navigatorProvider);
   }

   public static QualificationFormNavigator newInstance(PersonWithMeeting navigatorProvider) {
      return new QualificationFormNavigator(navigatorProvider);
   }

   @Override
   public QualificationFormNavigator get() {
      return newInstance(this.navigatorProvider.get());
   }
}
