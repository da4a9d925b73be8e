/*
 * Gathers the ten collaborators that ExhibitorApiModelConverter needs and builds one converter per
 * get() call. Each collaborator is held in its own field and read through that field's get() only
 * when get() runs, so the constructor and create only store references. The constructor, create,
 * newInstance and get() all share one order: slot, meeting, basic exhibitor, subsidiary, event,
 * product categories, field domain, event people, pagination, document.
 */
package com.valsafen.android.internal.exhibitor2;

@com.valsafen.android.internal.gk0.e
@com.valsafen.android.internal.gk0.r
@com.valsafen.android.internal.gk0.s
public final class ExhibitorDataFactory implements com.valsafen.android.internal.gk0.h<ExhibitorApiModelConverter> {
    /**
     * The fields are declared alphabetically, while every parameter list uses the constructor's
     * order. All ten are final and are set once, in the constructor. ExhibitorViewFactory also
     * takes a BasicExhibitorConverter through a field with this same name.
     */
    private final com.valsafen.android.internal.yp0.c<BasicExhibitorConverter> basicExhibitorDataConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.document.DocumentDataConverter> documentDataConverterProvider;
    /**
     * ExhibitorEventDataConverter is referenced by its simple name, so it is the class from this
     * package. ExhibitorEventFactory builds that type from five further collaborators.
     */
    private final com.valsafen.android.internal.yp0.c<ExhibitorEventDataConverter> exhibitorEventDataConverterProvider;
    /**
     * ExhibitorProductCategoriesConverter is the type that ExhibitorProductCategoriesFactory
     * builds from a ProductCategoryConverter and a ProductBaseDataConverter.
     */
    private final com.valsafen.android.internal.yp0.c<ExhibitorProductCategoriesConverter> exhibitorProductCategoriesConverterProvider;
    private final com.valsafen.android.internal.yp0.c<ExhibitorSubsidiaryDataConverter> exhibitorSubsidiaryDataConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.people.EventPeopleConverter> eventPeopleConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.field.FieldDomainConverter> fieldDomainConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.meeting.MeetingDataWithAgendaConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.pagination.PaginationDataConverter> paginationDataConverterProvider;
    private final com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.slot.SlotDataConverter> slotDataConverterProvider;

    /**
     * No argument is checked for null. A missing collaborator shows up only when get() calls get()
     * on that field, which throws a NullPointerException at that point rather than at
     * construction.
     */
    public ExhibitorDataFactory(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.slot.SlotDataConverter> slotDataConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.meeting.MeetingDataWithAgendaConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider, com.valsafen.android.internal.yp0.c<BasicExhibitorConverter> basicExhibitorDataConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorSubsidiaryDataConverter> exhibitorSubsidiaryDataConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorEventDataConverter> exhibitorEventDataConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorProductCategoriesConverter> exhibitorProductCategoriesConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.field.FieldDomainConverter> fieldDomainConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.people.EventPeopleConverter> eventPeopleConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.pagination.PaginationDataConverter> paginationDataConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.document.DocumentDataConverter> documentDataConverterProvider) {
        this.slotDataConverterProvider = slotDataConverterProvider;
        this.meetingDataWithAgendaConflictStatusConverterProvider = meetingDataWithAgendaConflictStatusConverterProvider;
        this.basicExhibitorDataConverterProvider = basicExhibitorDataConverterProvider;
        this.exhibitorSubsidiaryDataConverterProvider = exhibitorSubsidiaryDataConverterProvider;
        this.exhibitorEventDataConverterProvider = exhibitorEventDataConverterProvider;
        this.exhibitorProductCategoriesConverterProvider = exhibitorProductCategoriesConverterProvider;
        this.fieldDomainConverterProvider = fieldDomainConverterProvider;
        this.eventPeopleConverterProvider = eventPeopleConverterProvider;
        this.paginationDataConverterProvider = paginationDataConverterProvider;
        this.documentDataConverterProvider = documentDataConverterProvider;
    }

    /**
     * Forwards the ten arguments unchanged to the constructor and adds no caching or checks.
     */
    public static ExhibitorDataFactory create(com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.slot.SlotDataConverter> slotDataConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.meeting.MeetingDataWithAgendaConflictStatusConverter> meetingDataWithAgendaConflictStatusConverterProvider, com.valsafen.android.internal.yp0.c<BasicExhibitorConverter> basicExhibitorDataConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorSubsidiaryDataConverter> exhibitorSubsidiaryDataConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorEventDataConverter> exhibitorEventDataConverterProvider, com.valsafen.android.internal.yp0.c<ExhibitorProductCategoriesConverter> exhibitorProductCategoriesConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.field.FieldDomainConverter> fieldDomainConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.people.EventPeopleConverter> eventPeopleConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.pagination.PaginationDataConverter> paginationDataConverterProvider, com.valsafen.android.internal.yp0.c<com.valsafen.android.internal.document.DocumentDataConverter> documentDataConverterProvider) {
        return new ExhibitorDataFactory(slotDataConverterProvider, meetingDataWithAgendaConflictStatusConverterProvider, basicExhibitorDataConverterProvider, exhibitorSubsidiaryDataConverterProvider, exhibitorEventDataConverterProvider, exhibitorProductCategoriesConverterProvider, fieldDomainConverterProvider, eventPeopleConverterProvider, paginationDataConverterProvider, documentDataConverterProvider);
    }

    /**
     * Builds the converter directly from ready collaborators and skips the stored fields. The
     * parameter order must match the ExhibitorApiModelConverter constructor exactly.
     */
    public static ExhibitorApiModelConverter newInstance(com.valsafen.android.internal.slot.SlotDataConverter slotDataConverter, com.valsafen.android.internal.meeting.MeetingDataWithAgendaConflictStatusConverter meetingDataWithAgendaConflictStatusConverter, BasicExhibitorConverter basicExhibitorConverter, ExhibitorSubsidiaryDataConverter exhibitorSubsidiaryDataConverter, ExhibitorEventDataConverter exhibitorEventDataConverter, ExhibitorProductCategoriesConverter exhibitorProductCategoriesConverter, com.valsafen.android.internal.field.FieldDomainConverter fieldDomainConverter, com.valsafen.android.internal.people.EventPeopleConverter eventPeopleConverter, com.valsafen.android.internal.pagination.PaginationDataConverter paginationDataConverter, com.valsafen.android.internal.document.DocumentDataConverter documentDataConverter) {
        return new ExhibitorApiModelConverter(slotDataConverter, meetingDataWithAgendaConflictStatusConverter, basicExhibitorConverter, exhibitorSubsidiaryDataConverter, exhibitorEventDataConverter, exhibitorProductCategoriesConverter, fieldDomainConverter, eventPeopleConverter, paginationDataConverter, documentDataConverter);
    }

    /**
     * Calls get() on all ten fields, left to right in parameter order, then constructs a new
     * ExhibitorApiModelConverter. For example, if documentDataConverterProvider.get() throws, the
     * nine earlier get() calls have already run, their results are discarded, and no converter is
     * created.
     */
    @Override
    public ExhibitorApiModelConverter get() {
        return newInstance(this.slotDataConverterProvider.get(), this.meetingDataWithAgendaConflictStatusConverterProvider.get(), this.basicExhibitorDataConverterProvider.get(), this.exhibitorSubsidiaryDataConverterProvider.get(), this.exhibitorEventDataConverterProvider.get(), this.exhibitorProductCategoriesConverterProvider.get(), this.fieldDomainConverterProvider.get(), this.eventPeopleConverterProvider.get(), this.paginationDataConverterProvider.get(), this.documentDataConverterProvider.get());
    }
}
