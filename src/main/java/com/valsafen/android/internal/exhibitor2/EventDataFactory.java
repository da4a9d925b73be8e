/*
 * Builds EventData objects for the injection graph from twelve converter-like dependencies, each
 * held behind its own provider. The flow runs from create or the constructor, which store the
 * providers. get() then resolves every provider once, in declaration order, and hands the twelve
 * results to newInstance, which calls the EventData constructor with them in that same order. The
 * factory keeps no state besides the providers and caches nothing, so each get() yields a fresh
 * EventData. The last two dependencies, BannerDataConverter and AddressConverter, are the same
 * pair that BannerAddressFactory feeds into ExhibitorSubsidiary.
 */
package com.valsafen.android.internal.exhibitor2;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.Provider;

@e
@r
@s
public final class EventDataFactory implements Factory<EventData> {
    /**
     * Holds an AddressFormatter provider; it is first in every parameter list here, so it is the
     * first argument EventData receives.
     */
    private final Provider<AddressFormatter> converterProvider;

    private final Provider<com.valsafen.android.internal.eventviews.EventViewDataConverter> eventViewDataConverterProvider;

    private final Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider;

    private final Provider<TypeConverter> typeConverterProvider;

    /**
     * Typed as a DefaultPlain provider, and it is DefaultPlain that reaches EventData in the fifth
     * position, whatever the field name suggests.
     */
    private final Provider<DefaultPlain> eventAdvertisementDataConverterProvider;

    private final Provider<com.valsafen.android.internal.userterms.UserTermsDataConverter> userTermsDataConverterProvider;

    private final Provider<com.valsafen.android.internal.userterms.UserTermsResponseDataConverter> userTermsResponseDataConverterProvider;

    private final Provider<com.valsafen.android.internal.eventviews.EventViewsLayoutConverter> eventViewsLayoutConverterProvider;

    private final Provider<com.valsafen.android.internal.sponsor.SponsorCategoryDataConverter> sponsorCategoryDataConverterProvider;

    private final Provider<com.valsafen.android.internal.banner.BannerDataConverter> bannerDataConverterProvider;

    /**
     * Typed as a DefaultData provider, and it supplies the eleventh EventData argument.
     */
    private final Provider<DefaultData> eventThemeConverterProvider;

    private final Provider<com.valsafen.android.internal.address.AddressConverter> addressConverterProvider;

    public EventDataFactory(Provider<AddressFormatter> converterProvider,
            Provider<com.valsafen.android.internal.eventviews.EventViewDataConverter> eventViewDataConverterProvider,
            Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider,
            Provider<TypeConverter> typeConverterProvider,
            Provider<DefaultPlain> eventAdvertisementDataConverterProvider,
            Provider<com.valsafen.android.internal.userterms.UserTermsDataConverter> userTermsDataConverterProvider,
            Provider<com.valsafen.android.internal.userterms.UserTermsResponseDataConverter> userTermsResponseDataConverterProvider,
            Provider<com.valsafen.android.internal.eventviews.EventViewsLayoutConverter> eventViewsLayoutConverterProvider,
            Provider<com.valsafen.android.internal.sponsor.SponsorCategoryDataConverter> sponsorCategoryDataConverterProvider,
            Provider<com.valsafen.android.internal.banner.BannerDataConverter> bannerDataConverterProvider,
            Provider<DefaultData> eventThemeConverterProvider,
            Provider<com.valsafen.android.internal.address.AddressConverter> addressConverterProvider) {
        // The constructor only stores references. No provider is called here, so a provider that
        // fails is not noticed until get() runs.
        this.converterProvider = converterProvider;
        this.eventViewDataConverterProvider = eventViewDataConverterProvider;
        this.registrationSettingsConverterProvider = registrationSettingsConverterProvider;
        this.typeConverterProvider = typeConverterProvider;
        this.eventAdvertisementDataConverterProvider = eventAdvertisementDataConverterProvider;
        this.userTermsDataConverterProvider = userTermsDataConverterProvider;
        this.userTermsResponseDataConverterProvider = userTermsResponseDataConverterProvider;
        this.eventViewsLayoutConverterProvider = eventViewsLayoutConverterProvider;
        this.sponsorCategoryDataConverterProvider = sponsorCategoryDataConverterProvider;
        this.bannerDataConverterProvider = bannerDataConverterProvider;
        this.eventThemeConverterProvider = eventThemeConverterProvider;
        this.addressConverterProvider = addressConverterProvider;
    }

    public static EventDataFactory create(Provider<AddressFormatter> converterProvider,
            Provider<com.valsafen.android.internal.eventviews.EventViewDataConverter> eventViewDataConverterProvider,
            Provider<RegistrationSettingsConverter> registrationSettingsConverterProvider,
            Provider<TypeConverter> typeConverterProvider,
            Provider<DefaultPlain> eventAdvertisementDataConverterProvider,
            Provider<com.valsafen.android.internal.userterms.UserTermsDataConverter> userTermsDataConverterProvider,
            Provider<com.valsafen.android.internal.userterms.UserTermsResponseDataConverter> userTermsResponseDataConverterProvider,
            Provider<com.valsafen.android.internal.eventviews.EventViewsLayoutConverter> eventViewsLayoutConverterProvider,
            Provider<com.valsafen.android.internal.sponsor.SponsorCategoryDataConverter> sponsorCategoryDataConverterProvider,
            Provider<com.valsafen.android.internal.banner.BannerDataConverter> bannerDataConverterProvider,
            Provider<DefaultData> eventThemeConverterProvider,
            Provider<com.valsafen.android.internal.address.AddressConverter> addressConverterProvider) {
        // The argument order must stay identical to the constructor's. Adding or moving a
        // dependency means changing the fields, the constructor, create, newInstance and get
        // together.
        return new EventDataFactory(converterProvider, eventViewDataConverterProvider, registrationSettingsConverterProvider, typeConverterProvider, eventAdvertisementDataConverterProvider, userTermsDataConverterProvider, userTermsResponseDataConverterProvider, eventViewsLayoutConverterProvider, sponsorCategoryDataConverterProvider, bannerDataConverterProvider, eventThemeConverterProvider, addressConverterProvider);
    }

    /**
     * This is the only place EventData is constructed in this factory. Its parameter order defines
     * the order that get() must follow when it resolves the providers.
     */
    public static EventData newInstance(AddressFormatter converter, com.valsafen.android.internal.eventviews.EventViewDataConverter eventViewDataConverter, RegistrationSettingsConverter registrationSettingsConverter, TypeConverter typeConverter, DefaultPlain eventAdvertisementDataConverter, com.valsafen.android.internal.userterms.UserTermsDataConverter userTermsDataConverter, com.valsafen.android.internal.userterms.UserTermsResponseDataConverter userTermsResponseDataConverter, com.valsafen.android.internal.eventviews.EventViewsLayoutConverter eventViewsLayoutConverter, com.valsafen.android.internal.sponsor.SponsorCategoryDataConverter sponsorCategoryDataConverter, com.valsafen.android.internal.banner.BannerDataConverter bannerDataConverter, DefaultData eventThemeConverter, com.valsafen.android.internal.address.AddressConverter addressConverter) {
        return new EventData(converter, eventViewDataConverter, registrationSettingsConverter, typeConverter, eventAdvertisementDataConverter, userTermsDataConverter, userTermsResponseDataConverter, eventViewsLayoutConverter, sponsorCategoryDataConverter, bannerDataConverter, eventThemeConverter, addressConverter);
    }

    @Override
    public EventData get() {
        // Twelve provider calls run left to right before construction. If any of them throws, no
        // EventData is built and the later providers are never asked.
        return newInstance(converterProvider.get(), eventViewDataConverterProvider.get(), registrationSettingsConverterProvider.get(), typeConverterProvider.get(), eventAdvertisementDataConverterProvider.get(), userTermsDataConverterProvider.get(), userTermsResponseDataConverterProvider.get(), eventViewsLayoutConverterProvider.get(), sponsorCategoryDataConverterProvider.get(), bannerDataConverterProvider.get(), eventThemeConverterProvider.get(), addressConverterProvider.get());
    }
}
