/*
 * Holds one int id, named viewTreeSavedStateRegistryOwner, inside a nested Ids class that cannot
 * be instantiated.
 */
package com.valsafen.android.internal.savedstate;

public final class SavedStateResources {
    private SavedStateResources() {
    }

    public static final class Ids {
        /**
         * Not final, so any code can reassign this value.
         */
        public static int viewTreeSavedStateRegistryOwner = 2131363513;

        private Ids() {
        }
    }
}
