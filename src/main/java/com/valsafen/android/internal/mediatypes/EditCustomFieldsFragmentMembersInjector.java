/*
 * Fills an EditCustomFieldsFragment from six held sources. Three results go to the static methods
 * b, c and d of com.dravono.apps.core.ui.base.g. The other three are written into the
 * communicator, fileUploadInfoResolver and mediaFieldMimeTypesProvider fields. It matches the bio
 * injector except that it has no exception handler holder. The constructor and create only store
 * the holders, and injectMembers pulls from each once, in declaration order.
 */
package com.valsafen.android.internal.mediatypes;

import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment;
import com.valsafen.android.internal.ca0.d;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.r50.a0;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
public final class EditCustomFieldsFragmentMembersInjector implements g<EditCustomFieldsFragment> {
    private final c<AppColoringManager> baseFirstProvider;

    private final c<com.valsafen.android.internal.v20.c> baseSecondProvider;

    private final c<a0> baseThirdProvider;

    private final c<d> communicatorProvider;

    private final c<com.valsafen.android.internal.p20.b> fileUploadInfoResolverProvider;

    /**
     * The field name differs from its type name. The inject method below writes its value to the
     * fragment field of the same name, mediaFieldMimeTypesProvider.
     */
    private final c<MediaMimeTypesProvider> mediaFieldMimeTypesProvider;

    public EditCustomFieldsFragmentMembersInjector(c<AppColoringManager> baseFirstProvider,
            c<com.valsafen.android.internal.v20.c> baseSecondProvider, c<a0> baseThirdProvider,
            c<d> communicatorProvider,
            c<com.valsafen.android.internal.p20.b> fileUploadInfoResolverProvider,
            c<MediaMimeTypesProvider> mediaFieldMimeTypesProvider) {
        this.baseFirstProvider = baseFirstProvider;
        this.baseSecondProvider = baseSecondProvider;
        this.baseThirdProvider = baseThirdProvider;
        this.communicatorProvider = communicatorProvider;
        this.fileUploadInfoResolverProvider = fileUploadInfoResolverProvider;
        this.mediaFieldMimeTypesProvider = mediaFieldMimeTypesProvider;
    }

    /**
     * Returns a new injector on each call. The argument order is the same as the constructor's,
     * and the holders are stored without null checks.
     */
    public static g<EditCustomFieldsFragment> create(
            c<AppColoringManager> baseFirstProvider, c<com.valsafen.android.internal.v20.c> baseSecondProvider,
            c<a0> baseThirdProvider, c<d> communicatorProvider,
            c<com.valsafen.android.internal.p20.b> fileUploadInfoResolverProvider,
            c<MediaMimeTypesProvider> mediaFieldMimeTypesProvider) {
        return new EditCustomFieldsFragmentMembersInjector(baseFirstProvider,
                baseSecondProvider, baseThirdProvider, communicatorProvider, fileUploadInfoResolverProvider, mediaFieldMimeTypesProvider);
    }

    /**
     * Assigns the communicator field named in the annotation and nothing else.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment.communicator")
    public static void injectCommunicator(EditCustomFieldsFragment instance,
            d communicator) {
        instance.communicator = communicator;
    }

    /**
     * Static and stateless, it writes only the field named in the annotation, so a caller can set
     * the resolver alone. A null instance throws NullPointerException.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment.fileUploadInfoResolver")
    public static void injectFileUploadInfoResolver(
            EditCustomFieldsFragment instance, com.valsafen.android.internal.p20.b fileUploadInfoResolver) {
        instance.fileUploadInfoResolver = fileUploadInfoResolver;
    }

    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment.mediaFieldMimeTypesProvider")
    public static void injectMediaFieldMimeTypesProvider(
            EditCustomFieldsFragment instance,
            MediaMimeTypesProvider mediaFieldMimeTypesProvider) {
        instance.mediaFieldMimeTypesProvider = mediaFieldMimeTypesProvider;
    }

    /**
     * The base calls run first, then the three fragment fields are set. Each holder's get() runs
     * once per call, and a failure partway through leaves the remaining fields unset.
     */
    @Override
    public void injectMembers(EditCustomFieldsFragment instance) {
        com.dravono.apps.core.ui.base.g.b(instance, this.baseFirstProvider.get());
        com.dravono.apps.core.ui.base.g.c(instance, this.baseSecondProvider.get());
        com.dravono.apps.core.ui.base.g.d(instance, this.baseThirdProvider.get());
        injectCommunicator(instance, this.communicatorProvider.get());
        injectFileUploadInfoResolver(instance, this.fileUploadInfoResolverProvider.get());
        injectMediaFieldMimeTypesProvider(instance, this.mediaFieldMimeTypesProvider.get());
    }
}
