/*
 * Supplies the string key under which MyConnectionsViewModel is registered. It takes the key from
 * MyConnectionsModule.ViewModelKeyModule and passes it through p.f. The class keeps no state, so
 * one shared instance serves every caller.
 */
package com.valsafen.android.internal.myconnections;

import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.p;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@com.valsafen.android.internal.gk0.e
@r("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s
public final class ViewModelKeySetProvider implements h<String> {
   public static ViewModelKeySetProvider create() {
      return ViewModelKeySetProvider.SingletonHolder.instance();
   }

   public static String keySet() {
      return p.f(MyConnectionsModule.ViewModelKeyModule.provideViewModelKey());
   }

   @Override
   public String get() {
      return keySet();
   }

   /**
    * The JVM initializes the nested holder only on the first call to instance(), so the single
    * instance is created lazily, exactly once, and without explicit locking.
    */
   private static final class SingletonHolder {
      private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

      static ViewModelKeySetProvider instance() {
         return INSTANCE;
      }
   }
}
