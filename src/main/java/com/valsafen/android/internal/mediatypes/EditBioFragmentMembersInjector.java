/*
 * Fills the fields of an EditBioFragment from seven held sources. Three values go to the static
 * methods b, c and d of com.dravono.apps.core.ui.base.g. The other four are written straight into
 * fragment fields by the static inject methods. The constructor and create only store the holders,
 * and nothing is fetched from them until injectMembers runs. That method reads each holder once
 * and hands each result on in a fixed order.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditBioFragment;
import com.valsafen.android.internal.ca0.d;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.r50.a0;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
public final class EditBioFragmentMembersInjector implements g<EditBioFragment> {
    /**
     * Together with the next two fields, holds the values passed to the shared base methods of g
     * rather than written into this fragment's own fields.
     */
    private final c<AppColoringManager> baseFirstProvider;

    private final c<com.valsafen.android.internal.v20.c> baseSecondProvider;

    private final c<a0> baseThirdProvider;

    private final c<d> communicatorProvider;

    private final c<com.valsafen.android.internal.v20.d> exceptionHandlerProvider;

    private final c<com.valsafen.android.internal.p20.b> fileUploadInfoResolverProvider;

    private final c<MediaMimeTypesProvider> mediaFieldMimeTypesProvider;

    public EditBioFragmentMembersInjector(c<AppColoringManager> baseFirstProvider,
            c<com.valsafen.android.internal.v20.c> baseSecondProvider, c<a0> baseThirdProvider,
            c<d> communicatorProvider, c<com.valsafen.android.internal.v20.d> exceptionHandlerProvider,
            c<com.valsafen.android.internal.p20.b> fileUploadInfoResolverProvider,
            c<MediaMimeTypesProvider> mediaFieldMimeTypesProvider) {
        this.baseFirstProvider = baseFirstProvider;
        this.baseSecondProvider = baseSecondProvider;
        this.baseThirdProvider = baseThirdProvider;
        this.communicatorProvider = communicatorProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.fileUploadInfoResolverProvider = fileUploadInfoResolverProvider;
        this.mediaFieldMimeTypesProvider = mediaFieldMimeTypesProvider;
    }

    /**
     * Builds a new injector on each call rather than reusing one. No argument is checked, so a
     * null holder only fails when injectMembers later calls get() on it.
     */
    public static g<EditBioFragment> create(c<AppColoringManager> baseFirstProvider,
            c<com.valsafen.android.internal.v20.c> baseSecondProvider, c<a0> baseThirdProvider,
            c<d> communicatorProvider, c<com.valsafen.android.internal.v20.d> exceptionHandlerProvider,
            c<com.valsafen.android.internal.p20.b> fileUploadInfoResolverProvider,
            c<MediaMimeTypesProvider> mediaFieldMimeTypesProvider) {
        return new EditBioFragmentMembersInjector(baseFirstProvider,
                baseSecondProvider, baseThirdProvider, communicatorProvider,
                exceptionHandlerProvider, fileUploadInfoResolverProvider, mediaFieldMimeTypesProvider);
    }

    /**
     * The annotation names the fully qualified fragment field that this method writes. The method
     * is static and holds no state, so a caller can set this one field without building an
     * injector. A null instance throws NullPointerException at the assignment.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.communicator")
    public static void injectCommunicator(EditBioFragment instance,
            d communicator) {
        instance.communicator = communicator;
    }

    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.exceptionHandler")
    public static void injectExceptionHandler(EditBioFragment instance,
            com.valsafen.android.internal.v20.d exceptionHandler) {
        instance.exceptionHandler = exceptionHandler;
    }

    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.fileUploadInfoResolver")
    public static void injectFileUploadInfoResolver(EditBioFragment instance,
            com.valsafen.android.internal.p20.b fileUploadInfoResolver) {
        instance.fileUploadInfoResolver = fileUploadInfoResolver;
    }

    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditBioFragment.mediaFieldMimeTypesProvider")
    public static void injectMediaFieldMimeTypesProvider(EditBioFragment instance,
            MediaMimeTypesProvider mediaFieldMimeTypesProvider) {
        instance.mediaFieldMimeTypesProvider = mediaFieldMimeTypesProvider;
    }

    /**
     * Runs the three base calls before any of the fragment's own fields are set, and calls get()
     * exactly once on each holder in declaration order. If any get() throws, every field after it
     * stays unset.
     */
    @Override
    public void injectMembers(EditBioFragment instance) {
        com.dravono.apps.core.ui.base.g.b(instance, this.baseFirstProvider.get());
        com.dravono.apps.core.ui.base.g.c(instance, this.baseSecondProvider.get());
        com.dravono.apps.core.ui.base.g.d(instance, this.baseThirdProvider.get());
        injectCommunicator(instance, this.communicatorProvider.get());
        injectExceptionHandler(instance, this.exceptionHandlerProvider.get());
        injectFileUploadInfoResolver(instance, this.fileUploadInfoResolverProvider.get());
        // This is the last step. A new fragment field needs its own holder, a constructor and
        // create parameter, and a call here.
        injectMediaFieldMimeTypesProvider(instance, this.mediaFieldMimeTypesProvider.get());
    }
}
