/*
 * Declares one method that injects an EditSocialMediaFragment, and the annotations tie the
 * declaration to that fragment class.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment;
import com.valsafen.android.internal.rj0.a;

@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.c.class)
@a(topLevelClass = EditSocialMediaFragment.class)
@com.valsafen.android.internal.tj0.e
public interface EditSocialMediaFragmentSubcomponent {
    void injectEditSocialMediaFragment(EditSocialMediaFragment fragment);
}
