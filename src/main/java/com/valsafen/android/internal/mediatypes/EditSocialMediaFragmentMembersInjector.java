/*
 * Fills an EditSocialMediaFragment from four held sources. Three results go to the static methods
 * b, c and d of com.dravono.apps.core.ui.base.g, and the fourth goes into its communicator field.
 * The holders are stored at construction, and injectMembers reads each exactly once in that order.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment;
import com.valsafen.android.internal.ca0.d;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.r50.a0;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
public final class EditSocialMediaFragmentMembersInjector implements g<EditSocialMediaFragment> {
    private final c<AppColoringManager> baseFirstProvider;

    private final c<com.valsafen.android.internal.v20.c> baseSecondProvider;

    private final c<a0> baseThirdProvider;

    private final c<d> communicatorProvider;

    public EditSocialMediaFragmentMembersInjector(c<AppColoringManager> baseFirstProvider,
            c<com.valsafen.android.internal.v20.c> baseSecondProvider, c<a0> baseThirdProvider,
            c<d> communicatorProvider) {
        this.baseFirstProvider = baseFirstProvider;
        this.baseSecondProvider = baseSecondProvider;
        this.baseThirdProvider = baseThirdProvider;
        this.communicatorProvider = communicatorProvider;
    }

    /**
     * Makes a new injector on each call, and no holder is checked for null here.
     */
    public static g<EditSocialMediaFragment> create(
            c<AppColoringManager> baseFirstProvider, c<com.valsafen.android.internal.v20.c> baseSecondProvider,
            c<a0> baseThirdProvider, c<d> communicatorProvider) {
        return new EditSocialMediaFragmentMembersInjector(baseFirstProvider,
                baseSecondProvider, baseThirdProvider, communicatorProvider);
    }

    /**
     * Static and stateless, it sets only the communicator field named in the annotation. A null
     * instance throws NullPointerException.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment.communicator")
    public static void injectCommunicator(EditSocialMediaFragment instance,
            d communicator) {
        instance.communicator = communicator;
    }

    /**
     * The base calls run before the communicator is set. If any get() throws, the steps after it
     * do not run.
     */
    @Override
    public void injectMembers(EditSocialMediaFragment instance) {
        com.dravono.apps.core.ui.base.g.b(instance, this.baseFirstProvider.get());
        com.dravono.apps.core.ui.base.g.c(instance, this.baseSecondProvider.get());
        com.dravono.apps.core.ui.base.g.d(instance, this.baseThirdProvider.get());
        injectCommunicator(instance, this.communicatorProvider.get());
    }
}
