/*
 * Holds an exhibitor's detail data as one of two variants, both carrying basic info, subsidiary
 * data and a guest-visibility flag. The event variant adds event-scoped products, paginated
 * members, program and on-demand query results, open and pending meetings, and an invitation
 * count. The community variant carries community-scoped products, documents, custom fields and a
 * slug. Because the class is sealed, a when over it is exhaustive with just these two subtypes.
 */
package com.valsafen.android.internal.exhibitor

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.valsafen.android.internal.fields.FieldInfo
import com.valsafen.android.internal.pagination.PaginatedData
import com.valsafen.android.internal.meetings.MeetingWithAgendaConflict
import com.valsafen.android.internal.people.EventPerson
import com.valsafen.android.internal.openmeetings.OpenMeeting
import com.valsafen.android.internal.products.ExhibitorCategory
import com.valsafen.android.internal.products.category.ExhibitorCategoryDetails
import com.valsafen.android.internal.products.category.ExhibitorCategoryWithEventDetails
import com.valsafen.android.internal.documents.DocumentInfo

sealed class ExhibitorDetail {
    abstract val basicInfo: CommunityExhibitorInfo
    abstract val subsidiaryData: ExhibitorSubsidiaryInfo
    abstract val visibleToTheGuest: Boolean

    /**
     * Members here are non-null, unlike ExhibitorSharedDetail, while eventSlug and
     * userIsAttendingTheEvent may be null.
     */
    data class ExhibitorWithEventDetail(
        override val basicInfo: CommunityExhibitorInfo,
        override  val subsidiaryData: ExhibitorSubsidiaryInfo,
        override val visibleToTheGuest: Boolean,
        val eventExhibitor: ExhibitorEventInfo,
        val products: List<ExhibitorCategory<ExhibitorCategoryWithEventDetails>>,
        val members: PaginatedData<EventPerson>,
        val programs: ExhibitorQuery.Program?,
        val onDemandProgram: ExhibitorQuery.OnDemand?,
        val openMeetings: List<OpenMeeting>,
        val pendingMeetings: List<MeetingWithAgendaConflict>,
        val eventId: String,
        val meetingInvitationsCount: Int,
        val eventSlug: String?,
        val userIsAttendingTheEvent: Boolean?,

    ) : ExhibitorDetail()

    /**
     * Keyed by communityId and communitySlug rather than an event, and members may be null, so
     * callers must handle absent member data.
     */
    data class ExhibitorSharedDetail(
        override val basicInfo: CommunityExhibitorInfo,
        override  val subsidiaryData: ExhibitorSubsidiaryInfo,
        override val visibleToTheGuest: Boolean,
        val products: List<ExhibitorCategory<ExhibitorCategoryDetails>>,
        val documents: List<DocumentInfo>,
        val customFields: List<FieldInfo>,
        val communityId: String,
        val members: PaginatedData<EventPerson>?,
        val communitySlug: String,
    ) : ExhibitorDetail()
}
