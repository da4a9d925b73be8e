/*
 * Renders the person detail screen as a RecyclerView list of mixed PersonCard items.
 * getItemViewType turns each item's runtime type into an integer view type, and onCreateViewHolder
 * turns that integer into the matching holder. onBindViewHolder then casts the holder back
 * according to the item's type and binds it with the adapter's coloring. The three when blocks
 * therefore have to stay in step: each item type needs a view type, a factory branch and a bind
 * branch. One AdapterCallbacks object is handed to every holder factory that takes callbacks, so
 * user actions from any row reach the same listener.
 */
package com.valsafen.android.internal.aboutme

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.people.person.AboutMeItem
import com.dravono.apps.feature.people.person.CommonConnectionsCard
import com.dravono.apps.feature.people.person.ContactCardItem
import com.dravono.apps.feature.people.person.ContactInfoItem
import com.dravono.apps.feature.people.person.ConnectionRequestItem
import com.dravono.apps.feature.people.person.CustomFieldItem
import com.dravono.apps.feature.people.person.DetailSectionItem
import com.dravono.apps.feature.people.person.ErrorItem
import com.dravono.apps.feature.people.person.ExhibitorCard
import com.dravono.apps.feature.people.person.FeedbackItem
import com.dravono.apps.feature.people.person.GeneralCardItem
import com.dravono.apps.feature.people.person.LoadingItem
import com.dravono.apps.feature.people.person.MeetingHintItem
import com.dravono.apps.feature.people.person.MeetingRequestItem
import com.dravono.apps.feature.people.person.MeetingsSection
import com.dravono.apps.feature.people.person.PersonCard
import com.dravono.apps.feature.people.person.ProgramCard
import com.dravono.apps.feature.people.person.QualifyItem
import com.dravono.apps.feature.people.person.RateHintItem
import com.dravono.apps.feature.people.person.UpcomingMeetingItem
import com.valsafen.android.internal.contactcard.ContactCardViewHolder
import com.valsafen.android.internal.customfield.CustomFieldViewHolder
import com.valsafen.android.internal.databinding.ErrorBinding
import com.valsafen.android.internal.databinding.LoadingBinding
import com.valsafen.android.internal.databinding.PersonItemBinding
import com.valsafen.android.internal.databinding.ShimmerBinding
import com.valsafen.android.internal.events.EventScope
import com.valsafen.android.internal.extensions.layoutInflater
import com.valsafen.android.internal.j30.j
import com.valsafen.android.internal.j30.q
import com.valsafen.android.internal.meetinghint.MeetingHintViewHolder
import com.valsafen.android.internal.personcard.BasePersonViewHolder
import com.valsafen.android.internal.personcard.PersonViewHolder
import com.valsafen.android.internal.persondetail.PersonDetailModel
import com.valsafen.android.internal.recycler.ColoringProvider
import com.valsafen.android.internal.recycler.ItemAdapter
import com.valsafen.android.internal.recycler.ShimmerViewHolder
import com.valsafen.android.internal.requestcard.MeetingRequestViewHolder
import com.valsafen.android.internal.upcomingmeeting.UpcomingMeetingListener
import com.valsafen.android.internal.upcomingmeeting.UpcomingMeetingViewHolder

/**
 * appColoringProvider is passed only to contact card holders. Every other holder gets its colors
 * from the coloring passed at bind time.
 */
internal class PersonDetailAdapter(
    private val appColoringProvider: ColoringProvider,
    private val callbacks: AdapterCallbacks
) : ItemAdapter<PersonCard, RecyclerView.ViewHolder>() {

    /**
     * Joins every callback interface the row holders need, so a single object satisfies each
     * factory below. A new row type whose holder needs its own callbacks also needs its interface
     * added here.
     */
    interface AdapterCallbacks :
        GeneralCardViewHolder.GeneralCardCallbacks,
        ContactCardViewHolder.Callbacks,
        ConnectionRequestSectionViewHolder.ConnectionRequestCallbacks,
        BasePersonViewHolder.Callbacks<PersonDetailModel>,
        ContactInfoSectionViewHolder.Callbacks,
        DetailSectionViewHolder.Callbacks,
        MeetingHintViewHolder.Callbacks,
        MeetingRequestViewHolder.Callbacks,
        MeetingsSectionViewHolder.MeetingsCallbacks,
        UserRateHintViewHolder.RateHintCallbacks,
        MeetingFeedbackViewHolder.FeedbackCallbacks,
        QualifyViewHolder.QualifyCallbacks,
        AboutMeSection.Listener,
        UpcomingMeetingListener,
        CustomFieldViewHolder.Callbacks,
        q.a,
        ExhibitorSectionViewHolder.Callbacks

    /**
     * Returns a new set on each call that holds only the rate hint and feedback view types. Any
     * other view type that should be treated the same way has to be listed here too.
     */
    fun getFullSpanViewTypes(): HashSet<Int> = hashSetOf(
        VIEW_TYPE_RATE_HINT,
        VIEW_TYPE_FEEDBACK
    )

    /**
     * Maps the item's runtime type to a constant from the companion. The first matching branch
     * wins, so order matters only if one listed type is a subtype of another. A PersonCard of any
     * unlisted type throws here, before a holder is created or bound.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LoadingItem -> VIEW_TYPE_SHIMMER
        is GeneralCardItem -> VIEW_TYPE_GENERAL_CARD
        is ContactCardItem -> VIEW_TYPE_CONTACT_CARD
        is UpcomingMeetingItem -> VIEW_TYPE_UPCOMING_MEETING
        is ConnectionRequestItem -> VIEW_TYPE_CONNECTION_REQUEST
        is DetailSectionItem -> VIEW_TYPE_DETAIL_SECTION
        is MeetingRequestItem -> VIEW_TYPE_MEETING_REQUEST
        is CommonConnectionsCard -> VIEW_TYPE_PERSON
        is QualifyItem -> VIEW_TYPE_QUALIFY
        is ContactInfoItem -> VIEW_TYPE_CONTACT_INFO
        is MeetingHintItem -> VIEW_TYPE_MEETING_HINT
        is MeetingsSection -> VIEW_TYPE_MEETINGS
        is AboutMeItem -> VIEW_TYPE_ABOUT_ME
        is CustomFieldItem -> VIEW_TYPE_CUSTOM_FIELD
        is RateHintItem -> VIEW_TYPE_RATE_HINT
        is FeedbackItem -> VIEW_TYPE_FEEDBACK
        is ErrorItem -> VIEW_TYPE_ERROR
        is ProgramCard -> VIEW_TYPE_PROGRAM
        is ExhibitorCard -> VIEW_TYPE_EXHIBITORS
        else -> throw IllegalArgumentException("No view type for ${items[position]}")
    }

    /**
     * Casts the holder according to the item's type, so the holder must be the one
     * onCreateViewHolder built for the view type getItemViewType chose; otherwise the cast throws
     * ClassCastException. Some holders take item.data and others take the whole item, following
     * each holder's bind signature.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when is used as a statement, so it needs no else branch. It lists the same 19 item
        // types as getItemViewType; a type added there but not here would bind nothing.
        when (val item = items[position]) {
            is GeneralCardItem -> (holder as GeneralCardViewHolder).bind(item, coloring)
            is ContactCardItem -> (holder as ContactCardViewHolder).bind(item.data, coloring)
            is UpcomingMeetingItem -> (holder as UpcomingMeetingViewHolder).bind(item.data, coloring)
            is ConnectionRequestItem -> (holder as ConnectionRequestSectionViewHolder).bind(item, coloring)
            is DetailSectionItem -> (holder as DetailSectionViewHolder).bind(item, coloring)
            is MeetingRequestItem -> (holder as MeetingRequestViewHolder).bind(item.data, coloring)
            is CommonConnectionsCard -> (holder as PersonViewHolder).bind(item.data, coloring)
            is ContactInfoItem -> (holder as ContactInfoSectionViewHolder).bind(item, coloring)
            is MeetingHintItem -> (holder as MeetingHintViewHolder).bind(item.data, coloring)
            is MeetingsSection -> (holder as MeetingsSectionViewHolder).bind(item, coloring)
            is CustomFieldItem -> (holder as CustomFieldViewHolder).bind(item.data, coloring)
            is AboutMeItem -> (holder as AboutMeSection).bind(item, coloring)
            is RateHintItem -> (holder as UserRateHintViewHolder).bind(item, coloring)
            is LoadingItem -> (holder as ShimmerViewHolder).startShimmer()
            is FeedbackItem -> (holder as MeetingFeedbackViewHolder).bind(item, coloring)
            is ErrorItem -> (holder as ErrorViewHolder).bind(item, coloring)
            is QualifyItem -> (holder as QualifyViewHolder).bind(item, coloring)
            is ProgramCard -> (holder as q).f0(j(item.programSection.programs, item.programSection.programs.size, false), coloring)
            is ExhibitorCard -> (holder as ExhibitorSectionViewHolder).bind(item, coloring)
        }
    }

    /**
     * Builds a holder for a view type returned by getItemViewType. Most rows go through their
     * holder's own factory with the shared callbacks, while error rows take no callbacks and
     * loading rows take only their inflated views. An integer outside the companion's constants
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Loading rows get a ShimmerViewHolder over the inflated layout and its shimmer view.
            // onBindViewHolder only starts the shimmer for these rows and applies no coloring.
            VIEW_TYPE_SHIMMER -> {
                val b = LoadingBinding.inflate(parent.layoutInflater(), parent, false)
                ShimmerViewHolder(b.root, b.shimmer, null)
            }
            VIEW_TYPE_GENERAL_CARD -> GeneralCardViewHolder.create(parent, callbacks)
            // Contact cards are the only rows that receive appColoringProvider in addition to the
            // callbacks.
            VIEW_TYPE_CONTACT_CARD -> ContactCardViewHolder(EventScope.inflate(parent.layoutInflater(), parent, false), appColoringProvider, callbacks)
            VIEW_TYPE_UPCOMING_MEETING -> UpcomingMeetingViewHolder.create(parent, callbacks)
            VIEW_TYPE_CONNECTION_REQUEST -> ConnectionRequestSectionViewHolder(PersonItemBinding.inflate(parent.layoutInflater(), parent, false), callbacks)
            VIEW_TYPE_DETAIL_SECTION -> DetailSectionViewHolder(ShimmerBinding.inflate(parent.layoutInflater(), parent, false), callbacks)
            VIEW_TYPE_MEETING_REQUEST -> MeetingRequestViewHolder.Factory.create(parent, callbacks)
            VIEW_TYPE_PERSON -> PersonViewHolder(parent, callbacks)
            VIEW_TYPE_CONTACT_INFO -> ContactInfoSectionViewHolder(ErrorBinding.inflate(parent.layoutInflater(), parent, false), callbacks)
            VIEW_TYPE_MEETING_HINT -> MeetingHintViewHolder.Factory.create(parent, callbacks)
            VIEW_TYPE_MEETINGS -> MeetingsSectionViewHolder.Factory.create(parent, callbacks)
            VIEW_TYPE_CUSTOM_FIELD -> CustomFieldViewHolder.create(parent, callbacks)
            VIEW_TYPE_ABOUT_ME -> AboutMeSection.create(parent, callbacks)
            VIEW_TYPE_RATE_HINT -> UserRateHintViewHolder.create(parent, callbacks)
            VIEW_TYPE_FEEDBACK -> MeetingFeedbackViewHolder.create(parent, callbacks)
            // Error rows get no callbacks, so they offer no actions; bind only fills in the item's
            // title, message and icon.
            VIEW_TYPE_ERROR -> ErrorViewHolder.create(parent)
            VIEW_TYPE_QUALIFY -> QualifyViewHolder.create(parent, callbacks)
            // Whatever q.a returns is cast to q when a program card binds, so the two must stay in
            // step.
            VIEW_TYPE_PROGRAM -> q.a(parent, callbacks)
            VIEW_TYPE_EXHIBITORS -> ExhibitorSectionViewHolder.create(parent, callbacks)

            else -> throw IllegalArgumentException("Unknown viewTye=$viewType")
        }
    }

    /**
     * The values only need to be distinct: shimmer is -1 and the rest run from 0 to 17. A new row
     * type needs a fresh value here and a branch in each of the three when blocks above.
     */
    private companion object {
        private const val VIEW_TYPE_SHIMMER = -1
        private const val VIEW_TYPE_GENERAL_CARD = 0
        private const val VIEW_TYPE_CONTACT_CARD = 1
        private const val VIEW_TYPE_UPCOMING_MEETING = 2
        private const val VIEW_TYPE_CONNECTION_REQUEST = 3
        private const val VIEW_TYPE_DETAIL_SECTION = 4
        private const val VIEW_TYPE_MEETING_REQUEST = 5
        private const val VIEW_TYPE_PERSON = 6
        private const val VIEW_TYPE_CONTACT_INFO = 7
        private const val VIEW_TYPE_MEETING_HINT = 8
        private const val VIEW_TYPE_MEETINGS = 9
        private const val VIEW_TYPE_CUSTOM_FIELD = 10
        private const val VIEW_TYPE_ABOUT_ME = 11
        private const val VIEW_TYPE_RATE_HINT = 12
        private const val VIEW_TYPE_FEEDBACK = 13
        private const val VIEW_TYPE_ERROR = 14
        private const val VIEW_TYPE_QUALIFY = 15
        private const val VIEW_TYPE_PROGRAM = 16
        private const val VIEW_TYPE_EXHIBITORS = 17
    }
}
