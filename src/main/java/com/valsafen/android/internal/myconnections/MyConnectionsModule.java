/*
 * Registers MyConnectionsViewModel through two nested holders. One returns the view model's fully
 * qualified class name as a string key, and the other binds the view model as a ViewModel under
 * that same name. Both literals must spell the real class name exactly, or the key and the binding
 * no longer line up.
 */
package com.valsafen.android.internal.myconnections;

import androidx.lifecycle.ViewModel;

import com.dravono.apps.feature.myvisits.people.MyConnectionsViewModel;
import com.valsafen.android.internal.jj0.f;
import com.valsafen.android.internal.zi0.h;
import com.valsafen.android.internal.zi0.i;

@com.valsafen.android.internal.rj0.a(
    topLevelClass = MyConnectionsViewModel.class
)
public final class MyConnectionsModule {
   private MyConnectionsModule() {
   }

   @h
   @com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.b.class)
   public static final class ViewModelKeyModule {
      private ViewModelKeyModule() {
      }

      @com.valsafen.android.internal.ik0.e
      @i
      @f.a
      public static String provideViewModelKey() {
         // This is a literal rather than MyConnectionsViewModel.class.getName(), so moving or
         // renaming the class leaves it stale unless it is edited by hand.
         return "com.dravono.apps.feature.myvisits.people.MyConnectionsViewModel";
      }
   }

   @h
   @com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.f.class)
   public abstract static class ViewModelBindingModule {
      private ViewModelBindingModule() {
      }

      @com.valsafen.android.internal.ik0.d
      @com.valsafen.android.internal.ik0.h("com.dravono.apps.feature.myvisits.people.MyConnectionsViewModel")
      @com.valsafen.android.internal.zi0.a
      @f
      public abstract ViewModel bindViewModel(MyConnectionsViewModel viewModel);
   }
}
