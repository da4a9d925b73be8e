/*
 * Renders a person's detail section as one list row: social media entries, contact details, a
 * business card image, and edit or add buttons. The holder builds its two child adapters once in
 * init and reuses them across binds. Each bind pushes the item's lists into those adapters, then
 * recomputes every section's visibility from three inputs: whether the item is editable, whether
 * each list has entries, and whether the business card URL is non-blank. Clicks are forwarded to
 * the Callbacks passed in by the owner, so the holder itself edits nothing and opens nothing.
 */
package com.valsafen.android.internal.aboutme

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.DetailSectionItem as PersonItem
import com.valsafen.android.internal.databinding.ShimmerBinding
import com.valsafen.android.internal.details.DetailsAdapter
import com.valsafen.android.internal.image.loadImage
import com.valsafen.android.internal.recycler.BaseViewHolder
import com.valsafen.android.internal.recycler.SpacingItemDecoration
import com.valsafen.android.internal.social.SocialMediaAdapter
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.context

class DetailSectionViewHolder(
    binding: ShimmerBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<PersonItem>(binding.getRoot()) {

    /**
     * Both labels are read once per holder; bind switches each button between them depending on
     * whether its list already has entries.
     */
    private val editLabel: String = context.getString(R.string.edit)
    private val addLabel: String = context.getString(R.string.add)

    /**
     * These adapters live as long as the holder, and bind replaces their items instead of creating
     * new adapters.
     */
    private val socialMediaAdapter: SocialMediaAdapter = SocialMediaAdapter()
    private val detailsAdapter: DetailsAdapter = DetailsAdapter()

    private val socialMediaHeader: TextView = binding.socialMediaHeader
    private val socialMediaPlaceholder: View = binding.socialMediaPlaceholder.getRoot()
    private val socialMediaRecyclerView: RecyclerView = binding.socialMediaRecyclerView

    private val detailsHeader: TextView = binding.detailsHeader
    private val detailsRecyclerView: RecyclerView = binding.detailsRecyclerView
    private val businessCardContainer: View = binding.businessCardContainer.getRoot()
    private val businessCardHeader: TextView = binding.businessCardHeader
    private val businessCardHolder: CardView = binding.businessCardHolder
    private val businessCardImage: ImageView = binding.businessCard
    private val editSocialMediaButton: Button = binding.editSocialMediaButton
    private val editContactButton: Button = binding.editContactButton
    private val socialMediaExplanation: TextView = binding.socialMediaExplanation
    private val contactExplanation: TextView = binding.contactExplanation

    init {
        socialMediaRecyclerView.setAdapter(socialMediaAdapter)
        socialMediaRecyclerView.addItemDecoration(
            SpacingItemDecoration(context = context, end = 16f)
        )
        // Social media entries flow and wrap in a flexbox, while contact details are stacked in a
        // plain vertical list below.
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(context)
        socialMediaRecyclerView.setLayoutManager(layoutManager)

        detailsRecyclerView.setAdapter(detailsAdapter)
        // The cast requires the item animator to be a SimpleItemAnimator, which RecyclerView's
        // default animator is; turning off change animations means rows refreshed by setItems are
        // not cross-faded.
        val animator = detailsRecyclerView.getItemAnimator()
        (animator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        detailsRecyclerView.setLayoutManager(LinearLayoutManager(context))
        detailsRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                context = context,
                top = 8f,
                bottom = 8f
            )
        )

        // These listeners are set once because they do not depend on the bound item, unlike the
        // business card listener set in bind.
        editSocialMediaButton.setOnClickListener { onEditSocialMediaClick(it) }
        editContactButton.setOnClickListener { onEditContactClick(it) }
    }

    private fun onEditSocialMediaClick(view: View) {
        callbacks.onEditSocialMedia()
    }

    private fun onEditContactClick(view: View) {
        callbacks.onEditContact()
    }

    /**
     * A null URL does nothing; a URL that is blank but not null is still passed to openUrl.
     */
    private fun onBusinessCardClick(item: PersonItem, holder: DetailSectionViewHolder, view: View?) {
        val url = item.businessCardUrl
        if (url != null) {
            holder.callbacks.openUrl(url)
        }
    }

    override fun bind(item: PersonItem, coloring: Coloring) {
        super.bind(item, coloring)

        val socialMediaList = item.socialMedia ?: emptyList()
        socialMediaAdapter.setItems(socialMediaList)

        // A null list counts as empty. Example: not editable with socialMedia null gives false ||
        // !true, so the header and list are GONE.
        val socialMediaVisibility = item.isEditable || !(item.socialMedia?.isEmpty() ?: true)
        socialMediaHeader.setVisibility(if (socialMediaVisibility) View.VISIBLE else View.GONE)
        socialMediaRecyclerView.setVisibility(if (socialMediaVisibility) View.VISIBLE else View.GONE)

        // Example: not editable, one social media entry, no contact details and a URL of "  "
        // gives false || (true && (false || false)), so the placeholder is hidden.
        val placeholderVisibility = item.isEditable ||
                (!(item.socialMedia?.isEmpty() ?: true) &&
                        ((!(item.contactDetails?.isEmpty() ?: true)) || !(item.businessCardUrl ?: "").isBlank()))
        socialMediaPlaceholder.setVisibility(if (placeholderVisibility) View.VISIBLE else View.GONE)

        val detailsList = item.contactDetails ?: emptyList()
        detailsAdapter.setItems(detailsList)
        detailsAdapter.applyColoring(coloring)

        // The container needs both contact details and a non-blank URL, while the header and card
        // below need only the URL.
        val contactCardVisibility =
            (!(item.contactDetails?.isEmpty() ?: true)) && !(item.businessCardUrl ?: "").isBlank()
        businessCardContainer.setVisibility(if (contactCardVisibility) View.VISIBLE else View.GONE)

        val detailsListVisibility = item.isEditable || !(item.contactDetails?.isEmpty() ?: true)
        detailsRecyclerView.setVisibility(if (detailsListVisibility) View.VISIBLE else View.GONE)
        detailsHeader.setVisibility(if (detailsListVisibility) View.VISIBLE else View.GONE)

        businessCardImage.loadImage(item.businessCardUrl)

        val showBusinessCard = !(item.businessCardUrl ?: "").isBlank()
        businessCardHeader.setVisibility(if (showBusinessCard) View.VISIBLE else View.GONE)
        businessCardHolder.setVisibility(if (showBusinessCard) View.VISIBLE else View.GONE)

        // The listener is reassigned on every bind so that a recycled holder opens the URL of the
        // item it now shows, not an earlier one.
        businessCardImage.setOnClickListener { onBusinessCardClick(item, this, it) }

        editSocialMediaButton.setVisibility(if (item.isEditable) View.VISIBLE else View.GONE)
        editContactButton.setVisibility(if (item.isEditable) View.VISIBLE else View.GONE)

        val hasSocialMedia = !(item.socialMedia?.isEmpty() ?: true)
        // Shows the edit label when the list has entries, and the add label when it is null or
        // empty.
        editSocialMediaButton.setText(if (hasSocialMedia) editLabel else addLabel)

        val hasContactDetails = !(item.contactDetails?.isEmpty() ?: true)
        editContactButton.setText(if (hasContactDetails) editLabel else addLabel)

        // The explanation appears only for an editable item that has no entries yet, so it never
        // shows alongside existing entries.
        val socialMediaExplainVisibility = item.isEditable && (item.socialMedia?.isEmpty() ?: true)
        socialMediaExplanation.setVisibility(if (socialMediaExplainVisibility) View.VISIBLE else View.GONE)

        val contactExplainVisibility = item.isEditable && (item.contactDetails?.isEmpty() ?: true)
        contactExplanation.setVisibility(if (contactExplainVisibility) View.VISIBLE else View.GONE)

        socialMediaAdapter.applyColoring(coloring)
    }

    /**
     * Each method is invoked from a click on this row: the two edit buttons and the business card
     * image.
     */
    interface Callbacks {
        fun onEditContact()

        fun openUrl(url: String)

        fun onEditSocialMedia()
    }
}
