/*
 * Fills an EditGeneralInfoFragment from six held sources. Three results go to the static methods
 * b, c and d of com.dravono.apps.core.ui.base.g. The other three are written into the
 * communicator, tmpFileManager and uriGenerator fields. Unlike the bio and custom-fields
 * injectors, it holds no mime-type or upload holders. The holders are stored at construction, and
 * injectMembers reads each of them once, in order.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment;
import com.valsafen.android.internal.ca0.d;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.r50.a0;
import com.valsafen.android.internal.w50.a;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
public final class EditGeneralInfoFragmentMembersInjector implements g<EditGeneralInfoFragment> {
    private final c<AppColoringManager> baseFirstProvider;

    private final c<com.valsafen.android.internal.v20.c> baseSecondProvider;

    private final c<a0> baseThirdProvider;

    private final c<d> communicatorProvider;

    private final c<com.valsafen.android.internal.m00.c> tmpFileManagerProvider;

    private final c<a> uriGeneratorProvider;

    public EditGeneralInfoFragmentMembersInjector(c<AppColoringManager> baseFirstProvider,
            c<com.valsafen.android.internal.v20.c> baseSecondProvider, c<a0> baseThirdProvider,
            c<d> communicatorProvider,
            c<com.valsafen.android.internal.m00.c> tmpFileManagerProvider,
            c<a> uriGeneratorProvider) {
        this.baseFirstProvider = baseFirstProvider;
        this.baseSecondProvider = baseSecondProvider;
        this.baseThirdProvider = baseThirdProvider;
        this.communicatorProvider = communicatorProvider;
        this.tmpFileManagerProvider = tmpFileManagerProvider;
        this.uriGeneratorProvider = uriGeneratorProvider;
    }

    /**
     * Returns a new injector on every call. The six holders are passed through unchecked, so a
     * null one fails only when injectMembers reaches it.
     */
    public static g<EditGeneralInfoFragment> create(
            c<AppColoringManager> baseFirstProvider, c<com.valsafen.android.internal.v20.c> baseSecondProvider,
            c<a0> baseThirdProvider, c<d> communicatorProvider,
            c<com.valsafen.android.internal.m00.c> tmpFileManagerProvider, c<a> uriGeneratorProvider) {
        return new EditGeneralInfoFragmentMembersInjector(baseFirstProvider,
                baseSecondProvider, baseThirdProvider, communicatorProvider, tmpFileManagerProvider, uriGeneratorProvider);
    }

    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment.communicator")
    public static void injectCommunicator(EditGeneralInfoFragment instance,
            d communicator) {
        instance.communicator = communicator;
    }

    /**
     * Writes only the tmpFileManager field named in the annotation. Because it is static, it needs
     * no injector, and a null instance throws NullPointerException.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment.tmpFileManager")
    public static void injectTmpFileManager(EditGeneralInfoFragment instance,
                                            com.valsafen.android.internal.m00.c tmpFileManager) {
        instance.tmpFileManager = tmpFileManager;
    }

    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment.uriGenerator")
    public static void injectUriGenerator(EditGeneralInfoFragment instance,
            a uriGenerator) {
        instance.uriGenerator = uriGenerator;
    }

    /**
     * The three base calls run before any of this fragment's own fields are set. Each get() is
     * called once per injection, so an exception stops the sequence and leaves the later fields
     * unset.
     */
    @Override
    public void injectMembers(EditGeneralInfoFragment instance) {
        com.dravono.apps.core.ui.base.g.b(instance, this.baseFirstProvider.get());
        com.dravono.apps.core.ui.base.g.c(instance, this.baseSecondProvider.get());
        com.dravono.apps.core.ui.base.g.d(instance, this.baseThirdProvider.get());
        injectCommunicator(instance, this.communicatorProvider.get());

        // The two remaining fields are set after the communicator, in declaration order.
        injectTmpFileManager(instance, this.tmpFileManagerProvider.get());
        injectUriGenerator(instance, this.uriGeneratorProvider.get());
    }
}
