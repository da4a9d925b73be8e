/*
 * Builds RegistrationConfig objects from three collaborators, a RegistrationSettingsConverter, a
 * TypeConverter and an EventViewDataConverter, each read from its own field when get() runs.
 * RegistrationSettingsConverterFactory and DefaultEntityFactory in this package build the first
 * two types, and DefaultEntityFactory takes no inputs. Construction only stores references.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class RegistrationConfigFactory implements com.valsafen.android.internal.gk0.h<RegistrationConfig> {
    /**
     * The fields are declared in a different order from the parameters. Every parameter list puts
     * the settings converter first, the type converter second and the event view converter third.
     */
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.eventview.EventViewDataConverter> eventViewDataConverterProvider;
    private final com.valsafen.android.internal.yp0.c<RegistrationSettingsConverter> registrationSettingsConverterProvider;
    private final com.valsafen.android.internal.yp0.c<TypeConverter> typeConverterProvider;

    public RegistrationConfigFactory(com.valsafen.android.internal.yp0.c<RegistrationSettingsConverter> registrationSettingsConverterProvider, com.valsafen.android.internal.yp0.c<TypeConverter> typeConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.eventview.EventViewDataConverter> eventViewDataConverterProvider) {
        this.registrationSettingsConverterProvider = registrationSettingsConverterProvider;
        this.typeConverterProvider = typeConverterProvider;
        this.eventViewDataConverterProvider = eventViewDataConverterProvider;
    }

    public static RegistrationConfigFactory create(com.valsafen.android.internal.yp0.c<RegistrationSettingsConverter> registrationSettingsConverterProvider, com.valsafen.android.internal.yp0.c<TypeConverter> typeConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.eventview.EventViewDataConverter> eventViewDataConverterProvider) {
        return new RegistrationConfigFactory(registrationSettingsConverterProvider, typeConverterProvider, eventViewDataConverterProvider);
    }

    /**
     * Builds the config from ready collaborators, bypassing the fields. The argument order must
     * match the RegistrationConfig constructor.
     */
    public static RegistrationConfig newInstance(RegistrationSettingsConverter registrationSettingsConverter, TypeConverter typeConverter, com.valsafen.android.internal.eventview.EventViewDataConverter eventViewDataConverter) {
        return new RegistrationConfig(registrationSettingsConverter, typeConverter, eventViewDataConverter);
    }

    /**
     * Runs the three inner get() calls left to right, so if the settings converter's get() throws,
     * the call stops before the other two run.
     */
    @Override
    public RegistrationConfig get() {
        return newInstance(this.registrationSettingsConverterProvider.get(), this.typeConverterProvider.get(), this.eventViewDataConverterProvider.get());
    }
}
