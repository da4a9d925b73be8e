/*
 * Fills an EditContactDetailsFragment from four held sources. Three results go to the static
 * methods b, c and d of com.dravono.apps.core.ui.base.g, and the fourth is written into the
 * fragment's communicator field. The holders are only stored at construction, and injectMembers
 * reads each one once, in that order.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditContactDetailsFragment;
import com.valsafen.android.internal.ca0.d;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.r50.a0;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
public final class EditContactDetailsFragmentMembersInjector implements g<EditContactDetailsFragment> {
    private final c<AppColoringManager> baseFirstProvider;

    private final c<com.valsafen.android.internal.v20.c> baseSecondProvider;

    private final c<a0> baseThirdProvider;

    private final c<d> communicatorProvider;

    public EditContactDetailsFragmentMembersInjector(c<AppColoringManager> baseFirstProvider,
            c<com.valsafen.android.internal.v20.c> baseSecondProvider, c<a0> baseThirdProvider,
            c<d> communicatorProvider) {
        this.baseFirstProvider = baseFirstProvider;
        this.baseSecondProvider = baseSecondProvider;
        this.baseThirdProvider = baseThirdProvider;
        this.communicatorProvider = communicatorProvider;
    }

    /**
     * Returns a new injector on each call, and the four holders are stored without any checks.
     */
    public static g<EditContactDetailsFragment> create(
            c<AppColoringManager> baseFirstProvider, c<com.valsafen.android.internal.v20.c> baseSecondProvider,
            c<a0> baseThirdProvider, c<d> communicatorProvider) {
        return new EditContactDetailsFragmentMembersInjector(baseFirstProvider,
                baseSecondProvider, baseThirdProvider, communicatorProvider);
    }

    /**
     * Static and stateless, so it can assign the communicator field named in the annotation
     * without building an injector.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditContactDetailsFragment.communicator")
    public static void injectCommunicator(EditContactDetailsFragment instance,
            d communicator) {
        instance.communicator = communicator;
    }

    /**
     * The base calls come first and the communicator is set last. An exception from any get()
     * leaves the later steps undone.
     */
    @Override
    public void injectMembers(EditContactDetailsFragment instance) {
        com.dravono.apps.core.ui.base.g.b(instance, this.baseFirstProvider.get());
        com.dravono.apps.core.ui.base.g.c(instance, this.baseSecondProvider.get());
        com.dravono.apps.core.ui.base.g.d(instance, this.baseThirdProvider.get());
        injectCommunicator(instance, this.communicatorProvider.get());
    }
}
