/*
 * Shows one contact's details as a list row: rating, notes and tags, when and how the contact was
 * made, and export, print and delete actions. bind fills every view from a ContactInfoItem and
 * wires the per-item click listeners. Edit, export, print, delete and rating actions go out
 * through Callbacks; the holder keeps no item state of its own. The init block sets up the
 * item-independent delete buttons and the tag list once. Delete is two steps: the first button
 * reveals confirm and cancel, and only confirm reaches the callback.
 */
package com.valsafen.android.internal.aboutme

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.widget.SwapTextView
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.ContactInfoItem
import com.valsafen.android.internal.adapter.BaseItemViewHolder
import com.valsafen.android.internal.adapter.setItems
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.contact.ConnectionContext
import com.valsafen.android.internal.databinding.ErrorBinding
import com.valsafen.android.internal.date.DateStyle
import com.valsafen.android.internal.notes.EditNotesFocus
import com.valsafen.android.internal.resources.getColorCompat
import com.valsafen.android.internal.tags.TagAdapter
import com.valsafen.android.internal.tags.TagClickMode
import com.valsafen.android.internal.utils.applyStandardColoring
import com.valsafen.android.internal.utils.context
import com.valsafen.android.internal.utils.formatWithSpan
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

internal class ContactInfoSectionViewHolder(binding: ErrorBinding, private val callbacks: Callbacks) :
    BaseItemViewHolder<ContactInfoItem>(binding.root) {

    interface Callbacks {
        fun onRatingCommitted(rating: Float)
        fun onEditNotesRequested(
            qualification: Float,
            note: String?,
            tags: List<TextTag>?,
            focus: EditNotesFocus = EditNotesFocus.NO_FOCUS
        )
        fun onExportRequested(vCardUrl: String)
        fun onPrintRequested()
        fun onDeleteRequested()
    }

    /**
     * Tags are display-only here; taps on the tag area are handled by tagsClickableArea instead.
     */
    private val adapter = TagAdapter(mode = TagClickMode.NotClickableTagMode)

    private val qualificationHeader: TextView = binding.qualificationHeader
    private val ratingBar: RatingBar = binding.ratingBar
    private val editNotesButton: Button = binding.editNotesButton
    private val tagsClickableArea: View = binding.tagsClickableArea
    private val notesClickableArea: View = binding.notesClickableArea
    private val tagsExplanation: TextView = binding.tagsExplanation
    private val tagsRecycler: RecyclerView = binding.recyclerView
    private val noteText: TextView = binding.note
    private val contextInfo: SwapTextView = binding.contextInfo
    private val contextHeader: TextView = binding.contextHeader
    private val contactSection: View =
        binding.contextSection.root

    private val exportButton: Button = binding.exportButton
    private val printButton: Button = binding.printButton
    private val deleteButton: Button = binding.deleteButton
    private val deleteContactButton: Button = binding.deleteContactButton
    private val cancelDeleteButton: Button = binding.cancelDeleteButton

    private val dateFormatter = createDateFormatter()

    /**
     * Converts to the device's zone first, so the shown time is the local wall-clock time of the
     * same instant, whatever zone the stored date carries.
     */
    private fun formatContextDate(contextDate: ZonedDateTime): String {
        return dateFormatter.format(
            contextDate.withZoneSameInstant(ZoneId.systemDefault()),
            DateStyle.DATETIME_SHORT_YEAR)
    }

    /**
     * Builds a blank line followed by the device zone's full display name in the default locale,
     * appended after the context label so the reader knows which zone the time is in.
     */
    private fun zoneLabelSuffix(): String {
        return String.format(
            "\n\n" + context.getString(R.string.time_zone_format),
            ZoneId.systemDefault().getDisplayName(TextStyle.FULL, Locale.getDefault())
        )
    }

    /**
     * The header, text and section container always change together, and GONE lets the row
     * collapse when there is no context.
     */
    private fun setContextVisible(isVisible: Boolean) {
        listOf<View>(contextInfo, contextHeader, contactSection).forEach { view ->
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Accepted and shared contexts differ only in the string resource used; both take the local
     * date and the label plus zone suffix.
     */
    private fun bindAcceptedContext(contextDate: ZonedDateTime, connectionContext: ConnectionContext.Accepted) {
        setContextVisible(true)
        contextInfo.text = context.getString(
            R.string.contact_context_accepted,
            formatContextDate(contextDate),
            connectionContext.label + zoneLabelSuffix()
        )
    }

    private fun bindSharedContext(contextDate: ZonedDateTime, connectionContext: ConnectionContext.Shared) {
        setContextVisible(true)
        contextInfo.text = context.getString(
            R.string.contact_context_shared,
            formatContextDate(contextDate),
            connectionContext.label + zoneLabelSuffix()
        )
    }

    /**
     * When animate is true, beginDelayedTransition animates the visibility changes that follow.
     * Confirm and cancel are always shown together, and deleteContactButton is always their
     * opposite.
     */
    private fun setDeleteMode(isDeleteMode: Boolean, animate: Boolean = true) {
        if (animate) {
            TransitionManager.beginDelayedTransition(itemView as ViewGroup)
        }
        for (view in listOf<View>(cancelDeleteButton, deleteButton)) {
            view.visibility = if (isDeleteMode) View.VISIBLE else View.GONE
        }
        deleteContactButton.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
    }

    private fun commitRating() {
        // Re-assign the current value before reporting it
        ratingBar.rating = ratingBar.rating
        // Reports the bar's own value rather than a value captured at bind time.
        callbacks.onRatingCommitted(ratingBar.rating)
    }

    override fun bind(item: ContactInfoItem, coloring: Coloring) {
        super.bind(item, coloring)
        // A missing rating shows as zero stars.
        ratingBar.rating = item.rating ?: 0f
        adapter.setItems(item.tags ?: emptyList())
        // Null and empty tag lists are treated alike; exactly one of the list and the explanation
        // is visible.
        tagsRecycler.isVisible = !item.tags.isNullOrEmpty()
        tagsExplanation.isVisible = item.tags.isNullOrEmpty()
        if (item.note == null) {
            noteText.setText(R.string.notes_empty)
        } else {
            noteText.text = item.note
        }
        deleteContactButton.text = context.getString(R.string.delete_contact).formatWithSpan(
            context, R.attr.deleteIcon, context.getColorCompat(R.color.delete_icon_tint), replacement = "  ")

        // Copying both values into locals lets the null checks smart-cast them.
        val (connectionDate, connectionContext) = item.connectionDate to item.connectionContext
        if (connectionDate != null && connectionContext != null) {
            when (connectionContext) {
                is ConnectionContext.Accepted -> {
                    bindAcceptedContext(connectionDate, connectionContext)
                }
                is ConnectionContext.Shared -> {
                    bindSharedContext(connectionDate, connectionContext)
                }
            }
        } else {
            setContextVisible(false)
        }
        // Listeners are set on every bind so they capture the current item. They read
        // ratingBar.rating at click time, so a rating the user just touched goes to the editor.
        exportButton.setOnClickListener { callbacks.onExportRequested(item.vCardUrl) }
        editNotesButton.setOnClickListener {
            callbacks.onEditNotesRequested(ratingBar.rating, item.note, item.tags, EditNotesFocus.NO_FOCUS)
        }
        notesClickableArea.setOnClickListener {
            callbacks.onEditNotesRequested(ratingBar.rating, item.note, item.tags, EditNotesFocus.TEXT)
        }
        tagsClickableArea.setOnClickListener {
            callbacks.onEditNotesRequested(ratingBar.rating, item.note, item.tags, EditNotesFocus.TAGS)
        }
        printButton.setOnClickListener { callbacks.onPrintRequested() }
        // A recycled holder may still be in delete mode, so it is reset without animation.
        setDeleteMode(isDeleteMode = false, animate = false)

        // On finger lift the commit is posted, so it runs after the current touch event has
        // finished dispatching and the bar has updated its rating. The listener returns whatever
        // performClick returns, and that result decides whether the bar still handles the event
        // itself.
        ratingBar.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ratingBar.post {
                    commitRating()
                }
            }
            view.performClick()
        }

        qualificationHeader.setTextColor(coloring.textColor)
        ratingBar.applyStandardColoring(coloring)
        adapter.applyColoring(coloring)
        contextInfo.setLinkTextColor(coloring.textColor)
    }

    /**
     * Runs once per holder, because these listeners and the tag list setup don't depend on the
     * bound item.
     */
    init {
        deleteButton.setOnClickListener { callbacks.onDeleteRequested() }
        deleteContactButton.setOnClickListener { setDeleteMode(isDeleteMode = true) }
        cancelDeleteButton.setOnClickListener { setDeleteMode(isDeleteMode = false) }

        tagsRecycler.adapter = adapter
        tagsRecycler.layoutManager = FlexboxLayoutManager(context)
        (tagsRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
