/*
 * Declares one method that takes an EditContactDetailsFragment and injects it, and the annotations
 * link the declaration to that fragment class.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditContactDetailsFragment;
import com.valsafen.android.internal.rj0.a;

@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.c.class)
@a(topLevelClass = EditContactDetailsFragment.class)
@com.valsafen.android.internal.tj0.e
public interface EditContactDetailsFragmentSubcomponent {
    void injectEditContactDetailsFragment(EditContactDetailsFragment fragment);
}
