/*
 * Declares a single entry point, inject, which hands an already created MyConnectionsFragment its
 * dependencies; the annotations tie the interface to that fragment class.
 */
package com.valsafen.android.internal.myconnections;

import com.dravono.apps.feature.myvisits.people.MyConnectionsFragment;

@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.c.class)
@com.valsafen.android.internal.rj0.a(
        topLevelClass = MyConnectionsFragment.class
)
@com.valsafen.android.internal.tj0.e
public interface MyConnectionsFragmentSubcomponent {
    void inject(MyConnectionsFragment fragment);
}
