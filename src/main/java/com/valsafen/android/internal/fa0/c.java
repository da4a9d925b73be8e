/*
 * Declares a single method that accepts a PeopleListActivity and returns nothing, tied by
 * annotation to that activity class.
 */
package com.valsafen.android.internal.fa0;

import com.dravono.apps.feature.people.list.PeopleListActivity;

@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.a.class)
@com.valsafen.android.internal.rj0.a(topLevelClass = PeopleListActivity.class)
@com.valsafen.android.internal.tj0.e
public interface c {
    void A(PeopleListActivity peopleListActivity);
}
