/*
 * Shows one TextTag as a label and tints its background, text and optional icon. It uses the app's
 * main color first, then the tag's own tint, then the layout's original colors. The click mode
 * decides whether bind attaches a listener that forwards the tag.
 */
package com.valsafen.android.internal.tags

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.extensions.toColorStateList
import com.valsafen.android.internal.ui.R

/**
 * ViewHolder to manage [TextTag] item.
 *
 * @property view item view
 * @property mode clickable and non clickable mode
 */
class TagViewHolder(
    private val view: View,
    private val mode: TagClickMode
) : BaseViewHolder<TextTag>(view) {

    private val textView = view.findViewById<TextView>(R.id.tag_text)!!
    /**
     * Nullable because the layout may lack an icon; every icon tint write below is skipped when it
     * is absent.
     */
    private val iconView = view.findViewById<ImageView?>(R.id.tag_icon)
    /**
     * Captured before any bind changes colors, so the fallback branch can restore the layout's
     * original text color and background tint on a recycled view that last showed a tinted tag.
     */
    private val defaultTextColor = textView.textColors.defaultColor
    private val defaultBackgroundTint = backgroundView.backgroundTintList

    private fun createClickListener(tag: TextTag): View.OnClickListener? {
        return when (mode) {
            is TagClickMode.ClickableTagMode -> View.OnClickListener { view -> onTagClick(tag, view) }
            is TagClickMode.NotClickableTagMode -> null
        }
    }

    private fun onTagClick(tag: TextTag, view: View) {
        (mode as TagClickMode.ClickableTagMode).onTagClickListener.invoke(tag)
    }

    override fun bind(item: TextTag, coloring: Coloring) {
        super.bind(item, coloring)
        // Set on every bind, null included in non-clickable mode, so a recycled view never keeps
        // the listener of its previous tag.
        view.setOnClickListener(createClickListener(item))
        textView.text = item.value
        if (item.followAppColoring) {
            backgroundView.backgroundTintList = coloring.mainColor().toColorStateList()
            textView.setTextColor(coloring.mainColor())
            iconView?.imageTintList = coloring.mainColor().toColorStateList()
        } else if (item.tint != null) {
            backgroundView.backgroundTintList = item.tint.toColorStateList()
            textView.setTextColor(item.tint)
            iconView?.imageTintList = item.tint.toColorStateList()
        } else {
            backgroundView.backgroundTintList = defaultBackgroundTint
            textView.setTextColor(defaultTextColor)
            iconView?.imageTintList = null
        }
    }
}
