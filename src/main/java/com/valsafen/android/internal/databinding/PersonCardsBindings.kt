/*
 * Holds view bindings for the profile card list's layouts. Each inflate inflates its layout
 * unattached, then adds it to the parent only when asked, so getRoot of every inflated binding is
 * the layout's own root. Child views are looked up by id once, as the properties are initialised
 * in order. Included sub-layouts are exposed in two ways: include wraps one in a bare ViewBinding,
 * and FeedbackOptionsBinding is built around the feedback answers. FeedbackOptionsBinding has no
 * inflate; it only wraps a view that already exists.
 */
package com.valsafen.android.internal.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.core.ui.widget.SwapTextView
import com.dravono.apps.feature.people.R

// View bindings of the profile card list's layouts (personcards_*.xml).

private fun include(root: View, id: Int): ViewBinding = root.findViewById<View>(id).let { view -> ViewBinding { view } }

/** The views of personcards_general_card: the profile's header card. */
class GeneralCardBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Properties initialise top to bottom when the binding is built, so each lookup runs once
     * against the freshly inflated card. findViewById searches the card and all its descendants.
     */
    val statusIcon: ImageView = rootView.findViewById(R.id.status_icon)
    val statusText: TextView = rootView.findViewById(R.id.status_text)
    val smallButton: ImageButton = rootView.findViewById(R.id.small_button)
    val connectButton: Button = rootView.findViewById(R.id.connect_button)
    val messageButton: Button = rootView.findViewById(R.id.message_button)
    val videoCallButton: Button = rootView.findViewById(R.id.video_call_button)
    val shareButton: ImageButton = rootView.findViewById(R.id.share_button)
    val editButton: Button = rootView.findViewById(R.id.edit_button)
    /**
     * nameText is a getter that returns this same view each time, not a second lookup.
     */
    val name: TextView = rootView.findViewById(R.id.name)

    /** The name, as the profile screen reads it to tell whether the header is scrolled away. */
    val nameText: TextView get() = name
    val placeholderText: TextView = rootView.findViewById(R.id.placeholder_text)
    val jobPrimary: TextView = rootView.findViewById(R.id.job_primary)
    val personType: TextView = rootView.findViewById(R.id.person_type)
    val company: TextView = rootView.findViewById(R.id.company)
    val image: ImageView = rootView.findViewById(R.id.image)
    val bookMeetingButton: Button = rootView.findViewById(R.id.book_meeting_button)
    /**
     * Typed only as View, so callers get just View's API on it, such as visibility.
     */
    val messageButtonsGroup: View = rootView.findViewById(R.id.message_buttons_group)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflating with attach false still lets a non-null parent supply the root's layout
         * params. Adding the view afterwards keeps the returned binding wrapping the card, because
         * inflate with attach true returns the parent instead. With a null parent nothing is
         * added, even when attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GeneralCardBinding =
            GeneralCardBinding(inflater.inflate(R.layout.personcards_general_card, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_connection_request: a connection request row. */
class PersonItemBinding private constructor(private val rootView: View) : ViewBinding {
    val statusText: TextView = rootView.findViewById(R.id.status_text)
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    val message: TextView = rootView.findViewById(R.id.message)
    val messageIcon: ImageView = rootView.findViewById(R.id.message_icon)
    val acceptButton: Button = rootView.findViewById(R.id.accept_button)
    val declineButton: Button = rootView.findViewById(R.id.decline_button)
    /**
     * The binding never changes this loader's visibility; it only exposes it next to the accept
     * and decline buttons.
     */
    val loader: ProgressBar = rootView.findViewById(R.id.loader)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same unattached inflate and optional addView as GeneralCardBinding, so the root is the
         * request row itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PersonItemBinding =
            PersonItemBinding(inflater.inflate(R.layout.personcards_connection_request, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_detail_section: the social media, contact details and business card section. */
class ShimmerBinding private constructor(private val rootView: View) : ViewBinding {
    val socialMediaHeader: TextView = rootView.findViewById(R.id.social_media_header)
    /**
     * include wraps the found view in a ViewBinding whose getRoot returns it and exposes none of
     * its children. Callers reach the children through getRoot.
     */
    val socialMediaPlaceholder: ViewBinding = include(rootView, R.id.social_media_placeholder)
    val socialMediaRecyclerView: RecyclerView = rootView.findViewById(R.id.social_media_recycler_view)
    val detailsHeader: TextView = rootView.findViewById(R.id.details_header)
    val detailsRecyclerView: RecyclerView = rootView.findViewById(R.id.details_recycler_view)
    /**
     * Also a bare ViewBinding. The header, holder and image below are looked up from this
     * section's root directly, not through it.
     */
    val businessCardContainer: ViewBinding = include(rootView, R.id.business_card_container)
    val businessCardHeader: TextView = rootView.findViewById(R.id.business_card_header)
    val businessCardHolder: CardView = rootView.findViewById(R.id.business_card_holder)
    val businessCard: ImageView = rootView.findViewById(R.id.business_card)
    val editSocialMediaButton: Button = rootView.findViewById(R.id.edit_social_media_button)
    val editContactButton: Button = rootView.findViewById(R.id.edit_contact_button)
    val socialMediaExplanation: TextView = rootView.findViewById(R.id.social_media_explanation)
    val contactExplanation: TextView = rootView.findViewById(R.id.contact_explanation)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same pattern; the returned binding's root is the detail section layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShimmerBinding =
            ShimmerBinding(inflater.inflate(R.layout.personcards_detail_section, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_contact_info: the contact-info (qualification) section. */
class ErrorBinding private constructor(private val rootView: View) : ViewBinding {
    val qualificationHeader: TextView = rootView.findViewById(R.id.qualification_header)
    val ratingBar: RatingBar = rootView.findViewById(R.id.rating_bar)
    val editNotesButton: Button = rootView.findViewById(R.id.edit_notes_button)
    val tagsClickableArea: View = rootView.findViewById(R.id.tags_clickable_area)
    val notesClickableArea: View = rootView.findViewById(R.id.notes_clickable_area)
    val tagsExplanation: TextView = rootView.findViewById(R.id.tags_explanation)
    /**
     * recycler_view is also used as an id by MeetingsSectionBinding and SectionSocialMediaBinding.
     * Each binding resolves ids only within its own root, so they do not clash.
     */
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val note: TextView = rootView.findViewById(R.id.note)
    /**
     * The property type makes Kotlin cast the looked-up view. A view under context_info of another
     * class fails at construction with ClassCastException.
     */
    val contextInfo: SwapTextView = rootView.findViewById(R.id.context_info)
    val contextHeader: TextView = rootView.findViewById(R.id.context_header)
    /**
     * Another bare include: only its root view is reachable through it.
     */
    val contextSection: ViewBinding = include(rootView, R.id.context_section)
    val exportButton: Button = rootView.findViewById(R.id.export_button)
    val printButton: Button = rootView.findViewById(R.id.print_button)
    /**
     * Three separate delete-related buttons, each looked up on its own. The binding sets no
     * behaviour on any of them.
     */
    val deleteButton: Button = rootView.findViewById(R.id.delete_button)
    val deleteContactButton: Button = rootView.findViewById(R.id.delete_contact_button)
    val cancelDeleteButton: Button = rootView.findViewById(R.id.cancel_delete_button)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same unattached inflate, then addView only when attachToParent is true and parent is
         * non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ErrorBinding =
            ErrorBinding(inflater.inflate(R.layout.personcards_contact_info, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_meetings_section: the meetings section. */
class MeetingsSectionBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Resolved only inside the meetings section, so it is a different view from ErrorBinding's
     * recyclerView.
     */
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val titleText: TextView = rootView.findViewById(R.id.title_text)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MeetingsSectionBinding =
            MeetingsSectionBinding(inflater.inflate(R.layout.personcards_meetings_section, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_qualify: the qualify entry. */
class QualifyBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The only bound view. The rest of the layout is reachable only through getRoot.
     */
    val qualifyButton: Button = rootView.findViewById(R.id.qualify_button)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QualifyBinding =
            QualifyBinding(inflater.inflate(R.layout.personcards_qualify, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_feedback: a meeting's feedback request. */
class FeedbackBinding private constructor(private val rootView: View) : ViewBinding {
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    val background: View = rootView.findViewById(R.id.background)
    val closeButton: ImageButton = rootView.findViewById(R.id.close_button)
    /**
     * The included answers get a full FeedbackOptionsBinding built around the included view. Its
     * three buttons are looked up inside that view only, not across the whole card.
     */
    val meetingRateOptionsIncluded: FeedbackOptionsBinding = FeedbackOptionsBinding(rootView.findViewById(R.id.meeting_rate_options_included))

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedbackBinding =
            FeedbackBinding(inflater.inflate(R.layout.personcards_feedback, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_rate_hint: the rate hint. */
class UserRateHintBinding private constructor(private val rootView: View) : ViewBinding {
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    val backgroundView: View = rootView.findViewById(R.id.background_view)
    /**
     * Exposed as a RatingBar; the binding neither reads nor sets its value.
     */
    val rating: RatingBar = rootView.findViewById(R.id.rating)
    val hintText: TextView = rootView.findViewById(R.id.hint_text)
    val addNoteButton: Button = rootView.findViewById(R.id.add_note_button)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserRateHintBinding =
            UserRateHintBinding(inflater.inflate(R.layout.personcards_rate_hint, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_loading: a loading card. */
class LoadingBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The binding starts no animation; it only exposes the shimmer view.
     */
    val shimmer: View = rootView.findViewById(R.id.shimmer)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingBinding =
            LoadingBinding(inflater.inflate(R.layout.personcards_loading, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_compose_item: a row drawn in Compose. */
class ItemComposeViewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The ComposeView that callers fill with the row's content; the binding adds none itself.
     */
    val composeView: ComposeView = rootView.findViewById(R.id.compose_view)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemComposeViewBinding =
            ItemComposeViewBinding(inflater.inflate(R.layout.personcards_compose_item, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_social_media_item: one social network's icon. */
class ItemSocialMediaBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The item's only bound view.
     */
    val icon: ImageButton = rootView.findViewById(R.id.icon)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSocialMediaBinding =
            ItemSocialMediaBinding(inflater.inflate(R.layout.personcards_social_media_item, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The views of personcards_social_media_section: the social networks section. */
class SectionSocialMediaBinding private constructor(private val rootView: View) : ViewBinding {
    val header: TextView = rootView.findViewById(R.id.header)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    /**
     * Looked up in the section alongside the header and list; the binding attaches no click
     * handling.
     */
    val seeMoreButton: Button = rootView.findViewById(R.id.see_more_button)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same inflate pattern as the other card bindings.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionSocialMediaBinding =
            SectionSocialMediaBinding(inflater.inflate(R.layout.personcards_social_media_section, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}

/** The answers of a meeting's feedback request (personcards_feedback_options). */
class FeedbackOptionsBinding(private val rootView: View) : ViewBinding {
    /**
     * Looked up under the view passed in, which FeedbackBinding supplies as the included options
     * layout.
     */
    val notHeldButton: Button = rootView.findViewById(R.id.not_held_button)
    val rateButton: Button = rootView.findViewById(R.id.rate_button)
    val removeButton: Button = rootView.findViewById(R.id.remove_button)

    /**
     * Returns whatever view was given to the constructor.
     */
    override fun getRoot(): View = rootView
}
