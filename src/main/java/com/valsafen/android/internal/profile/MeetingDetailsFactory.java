/*
 * Builds MeetingDetails objects from six collaborators, each obtained through its own Provider: a
 * MeetingDetailsQueryConverter, a FieldDomainConverter, a RegistrationConfig, a ConnectionProfile,
 * an ExhibitorView and a SessionDetailsApiToDomainModelConverter. create() and the constructor
 * only store the providers. get() asks each provider once, left to right in declaration order, and
 * passes the six values positionally to newInstance, which runs the MeetingDetails constructor.
 * Every get() call therefore returns a fresh MeetingDetails, though whether the six inputs are
 * fresh depends on what each provider returns.
 */
package com.valsafen.android.internal.profile;

import com.valsafen.android.internal.exhibitor2.ExhibitorView;
import com.valsafen.android.internal.exhibitor2.RegistrationConfig;
import com.valsafen.android.internal.field.FieldDomainConverter;
import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.meeting.MeetingDetailsQueryConverter;
import com.valsafen.android.internal.session.SessionDetailsApiToDomainModelConverter;
import com.valsafen.android.internal.yp0.Provider;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class MeetingDetailsFactory implements Factory<MeetingDetails> {
  private final Provider<MeetingDetailsQueryConverter> meetingDetailsQueryConverterProvider;

  private final Provider<FieldDomainConverter> fieldDomainConverterProvider;

  /**
   * Supplies a RegistrationConfig, passed to MeetingDetails as its third argument.
   */
  private final Provider<RegistrationConfig> basicEventDataConverterProvider;

  /**
   * Supplies a ConnectionProfile, the object ConnectionProfileFactory assembles from three
   * converters. It is the fourth constructor argument.
   */
  private final Provider<ConnectionProfile> profileDomainDataConverterProvider;

  /**
   * Supplies the ExhibitorView passed as the fifth argument. The exhibitor factories also draw on
   * ExhibitorView providers.
   */
  private final Provider<ExhibitorView> exhibitorSummaryConverterProvider;

  private final Provider<SessionDetailsApiToDomainModelConverter> sessionDetailsApiToDomainModelConverterProvider;

  public MeetingDetailsFactory(
      Provider<MeetingDetailsQueryConverter> meetingDetailsQueryConverterProvider,
      Provider<FieldDomainConverter> fieldDomainConverterProvider,
      Provider<RegistrationConfig> basicEventDataConverterProvider,
      Provider<ConnectionProfile> profileDomainDataConverterProvider,
      Provider<ExhibitorView> exhibitorSummaryConverterProvider,
      Provider<SessionDetailsApiToDomainModelConverter> sessionDetailsApiToDomainModelConverterProvider) {
    this.meetingDetailsQueryConverterProvider = meetingDetailsQueryConverterProvider;
    this.fieldDomainConverterProvider = fieldDomainConverterProvider;
    this.basicEventDataConverterProvider = basicEventDataConverterProvider;
    this.profileDomainDataConverterProvider = profileDomainDataConverterProvider;
    this.exhibitorSummaryConverterProvider = exhibitorSummaryConverterProvider;
    this.sessionDetailsApiToDomainModelConverterProvider = sessionDetailsApiToDomainModelConverterProvider;
  }

  @Override
  public MeetingDetails get() {
    // A provider that throws aborts the call before MeetingDetails is built, and the providers
    // after it in the list are not queried.
    return newInstance(meetingDetailsQueryConverterProvider.get(), fieldDomainConverterProvider.get(), basicEventDataConverterProvider.get(), profileDomainDataConverterProvider.get(), exhibitorSummaryConverterProvider.get(), sessionDetailsApiToDomainModelConverterProvider.get());
  }

  public static MeetingDetailsFactory create(
      Provider<MeetingDetailsQueryConverter> meetingDetailsQueryConverterProvider,
      Provider<FieldDomainConverter> fieldDomainConverterProvider,
      Provider<RegistrationConfig> basicEventDataConverterProvider,
      Provider<ConnectionProfile> profileDomainDataConverterProvider,
      Provider<ExhibitorView> exhibitorSummaryConverterProvider,
      Provider<SessionDetailsApiToDomainModelConverter> sessionDetailsApiToDomainModelConverterProvider) {
    return new MeetingDetailsFactory(meetingDetailsQueryConverterProvider, fieldDomainConverterProvider, basicEventDataConverterProvider, profileDomainDataConverterProvider, exhibitorSummaryConverterProvider, sessionDetailsApiToDomainModelConverterProvider);
  }

  /**
   * Parameter order mirrors the MeetingDetails constructor. Every parameter has a different type,
   * so a reordering mistake fails at compile time rather than mixing values.
   */
  public static MeetingDetails newInstance(
      MeetingDetailsQueryConverter meetingDetailsQueryConverter,
      FieldDomainConverter fieldDomainConverter, RegistrationConfig basicEventDataConverter,
      ConnectionProfile profileDomainDataConverter,
      ExhibitorView exhibitorSummaryConverter,
      SessionDetailsApiToDomainModelConverter sessionDetailsApiToDomainModelConverter) {
    return new MeetingDetails(meetingDetailsQueryConverter, fieldDomainConverter, basicEventDataConverter, profileDomainDataConverter, exhibitorSummaryConverter, sessionDetailsApiToDomainModelConverter);
  }
}
