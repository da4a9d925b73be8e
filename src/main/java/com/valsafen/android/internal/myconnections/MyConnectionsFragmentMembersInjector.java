/*
 * Fills the fields of a MyConnectionsFragment after it has been constructed. The constructor keeps
 * four c holders, one for each dependency. injectMembers calls get() on each holder. It passes the
 * first three results to the static setters of BaseFragmentMembersInjector, which cover fields
 * shared with the base fragment, and the navigator to this class's own injectNavigator. Each
 * injection asks every holder again, so whether two fragments share one object depends on what
 * each c returns.
 */
package com.valsafen.android.internal.myconnections;

import com.dravono.apps.core.ui.base.BaseFragmentMembersInjector;
import com.dravono.apps.feature.myvisits.people.MyConnectionsFragment;
import com.valsafen.android.internal.analytics.AnalyticsTracker;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.gk0.j;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.navigation.Navigator;
import com.valsafen.android.internal.preferences.AppPreferences;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@r
public final class MyConnectionsFragmentMembersInjector implements g<MyConnectionsFragment> {
   /**
    * The holders are stored without calling get(), so building this injector builds none of the
    * dependencies; they are fetched only inside injectMembers.
    */
   private final c<AppColoringManager> appColoringManager;
   private final c<AnalyticsTracker> analyticsTracker;
   private final c<AppPreferences> preferences;
   private final c<Navigator> navigator;

   public MyConnectionsFragmentMembersInjector(c<AppColoringManager> appColoringManager, c<AnalyticsTracker> analyticsTracker, c<AppPreferences> preferences, c<Navigator> navigator) {
      this.appColoringManager = appColoringManager;
      this.analyticsTracker = analyticsTracker;
      this.preferences = preferences;
      this.navigator = navigator;
   }

   public static g<MyConnectionsFragment> create(c<AppColoringManager> appColoringManager, c<AnalyticsTracker> analyticsTracker, c<AppPreferences> preferences, c<Navigator> navigator) {
      return new MyConnectionsFragmentMembersInjector(appColoringManager, analyticsTracker, preferences, navigator);
   }

   /**
    * This writes the field directly from a different package, so MyConnectionsFragment.navigator
    * must stay public or this line stops compiling.
    */
   @j("com.dravono.apps.feature.myvisits.people.MyConnectionsFragment.navigator")
   public static void injectNavigator(MyConnectionsFragment instance, Navigator navigator) {
      instance.navigator = navigator;
   }

   @Override
   public void injectMembers(MyConnectionsFragment instance) {
      // The three base-fragment fields are set before the subclass's navigator, and each holder's
      // get() runs exactly once per injectMembers call.
      BaseFragmentMembersInjector.injectAppColoringManager(instance, this.appColoringManager.get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, this.analyticsTracker.get());
      BaseFragmentMembersInjector.injectPreferences(instance, this.preferences.get());
      injectNavigator(instance, this.navigator.get());
   }
}
