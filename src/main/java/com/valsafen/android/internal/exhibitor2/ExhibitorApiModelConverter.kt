/*
 * Converts the ExhibitorQuery result into an ExhibitorDetail, handing each part to its own
 * injected converter. toExhibitorModel first builds the community-level basic info and the
 * subsidiary data, then branches on whether the exhibitor has event data. Without it, documents,
 * community categories, custom fields and community members form a shared detail. With it, event
 * members, event categories, programs, open slots and pending meetings form an event detail. In
 * both branches, member lists pass through EventPeopleConverter and then PaginationDataConverter.
 */
package com.valsafen.android.internal.exhibitor2

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.valsafen.android.internal.document.DocumentDataConverter
import com.valsafen.android.internal.exhibitor.ExhibitorDetail
import com.valsafen.android.internal.field.FieldDomainConverter
import com.valsafen.android.internal.meeting.MeetingDataWithAgendaConflictStatusConverter
import com.valsafen.android.internal.pagination.PaginationDataConverter
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.slot.SlotDataConverter
import javax.inject.Inject

class ExhibitorApiModelConverter
    @Inject constructor(
        private val slotDataConverter: SlotDataConverter,
        private val meetingDataWithAgendaConflictStatusConverter: MeetingDataWithAgendaConflictStatusConverter,
        private val basicExhibitorDataConverter: BasicExhibitorConverter,
        private val exhibitorSubsidiaryDataConverter: ExhibitorSubsidiaryDataConverter,
        private val exhibitorEventDataConverter: ExhibitorEventDataConverter,
        private val exhibitorProductCategoriesConverter: ExhibitorProductCategoriesConverter,
        private val fieldDomainConverter: FieldDomainConverter,
        private val eventPeopleConverter: EventPeopleConverter,
        private val paginationDataConverter: PaginationDataConverter,
        private val documentDataConverter: DocumentDataConverter,
    ) {
        // Returns null when the profiles are null. Otherwise each node's person fragment is
        // converted and wrapped, with the page info and total count, into a paginated result.
        private fun ExhibitorQuery.Profiles?.toProfilesPage() =
            this?.let { profiles ->
                profiles.nodes.map {
                    it.basicEventPersonInfo
                }.let {
                    paginationDataConverter.toPaginatedData(
                        nodes = eventPeopleConverter.convertAll(it),
                        pageInfo = profiles.pageInfo.pageInfoBis,
                        totalCount = profiles.totalCount,
                    )
                }
            }

        // Throws IllegalArgumentException through requireNotNull when the exhibitor or its data is
        // missing. In the event branch it also throws when the event or the exhibitor members are
        // missing.
        fun toExhibitorModel(data: ExhibitorQuery.Data): ExhibitorDetail {
            val exhibitorData =
                requireNotNull(
                    data.exhibitor?.exhibitorData,
                )
            // A null value here selects the community-level branch below.
            val exhibitorWithEvents = exhibitorData.withEvent?.exhibitorWithEvent
            // Both branches use this community-level basic info, so its bookmark state is the
            // community one even when event data exists.
            val exhibitorDetail =
                basicExhibitorDataConverter.toCommunityExhibitor(exhibitorData.basicExhibitorInfo)

            val subsidiary = exhibitorSubsidiaryDataConverter.toSubsidiaryData(exhibitorData)
            // Without event data the exhibitor is described on community level
            return if (exhibitorWithEvents == null) {
                val exhibitorSharedDocuments =
                    exhibitorData.documents.map {
                        documentDataConverter.toDocument(it.document)
                    }
                val categoriesData =
                    exhibitorData.products.subcategories.categories.map {
                        exhibitorProductCategoriesConverter.toCommunityCategory(it)
                    }
                // Fields that the converter maps to null are dropped from the list rather than
                // kept.
                val fields =
                    exhibitorData.fields.mapNotNull {
                        fieldDomainConverter.toField(it.fieldUnion)
                    }
                val communityId =
                    exhibitorData.basicExhibitorInfo.community.id
                // Members come from a separate query field and stay null when that field or its
                // profiles are absent.
                val communityMembers = data.exhibitorCommunityMembers?.profiles.toProfilesPage()
                val slug = exhibitorData.basicExhibitorInfo.community.slug

                ExhibitorDetail.ExhibitorSharedDetail(
                    basicInfo = exhibitorDetail,
                    subsidiaryData = subsidiary,
                    visibleToTheGuest = exhibitorData.visibleToTheGuest,
                    documents = exhibitorSharedDocuments,
                    products = categoriesData,
                    customFields = fields,
                    communityId = communityId,
                    members = communityMembers,
                    communitySlug = slug,
                )
            } else {
                // Once the exhibitor has event data, a missing event or member list fails here
                // instead of producing a partial detail.
                val event = requireNotNull(data.event)
                val eventId = event.id
                val exhibitorMembers = requireNotNull(data.exhibitorMembers)
                val members =
                    exhibitorMembers
                        .nodes
                        .map {
                            it.basicEventPersonInfo
                        }.let {
                            paginationDataConverter.toPaginatedData(
                                nodes = eventPeopleConverter.convertAll(it),
                                pageInfo = exhibitorMembers.pageInfo.pageInfoBis,
                                totalCount = exhibitorMembers.totalCount,
                            )
                        }
                // In this branch the slug is the event's, whereas the shared branch uses the
                // community's slug.
                val slug = event.slug
                ExhibitorDetail.ExhibitorWithEventDetail(
                    basicInfo = exhibitorDetail,
                    subsidiaryData = subsidiary,
                    visibleToTheGuest = exhibitorWithEvents.visibleToTheGuest,
                    eventExhibitor =
                        exhibitorEventDataConverter.toExhibitorEventData(
                            exhibitorWithEvent = exhibitorWithEvents,
                            eventId = eventId,
                            eventFragment = data.event,
                        ),
                    products =
                        exhibitorWithEvents.products.subcategories.categories.map {
                            exhibitorProductCategoriesConverter.toEventCategory(
                                productCategoryExhibitor = it,
                                eventId = eventId,
                            )
                        },
                    members = members,
                    programs = data.program,
                    onDemandProgram = data.onDemand,
                    openMeetings =
                        data.event?.availableMeetingSlots?.nodes?.map {
                            // A missing event, slot connection or node list yields an empty list
                            // of open meetings rather than null.
                            slotDataConverter.toMeetingSlot(
                                availableMeetingSlot = it.meetingSlot,
                            )
                        } ?: emptyList(),
                    pendingMeetings =
                        (data.pendingMeetings ?: emptyList())
                            .mapNotNull {
                                // A null pending list counts as empty, and entries without a
                                // meeting are skipped before conversion.
                                it.meeting
                            }.map {
                                meetingDataWithAgendaConflictStatusConverter.toMeeting(
                                    meetingWithBasicAgendaConflict = it.meetingWithBasicAgendaConflict,
                                )
                            },
                    eventId = eventId,
                    meetingInvitationsCount = exhibitorWithEvents.meetingInvitationsSend,
                    eventSlug = slug,
                    userIsAttendingTheEvent = data.event?.userStatus?.isAttending,
                )
            }
        }
    }
