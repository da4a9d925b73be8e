/*
 * Binds fragment_offline_scan, a layout with a ScrollView root. Each child view is looked up by id
 * once, in field order, while the binding is built, and inflate inflates the layout and wraps it.
 */
package com.dravono.apps.feature.scan.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valsafen.android.internal.common.R

/** The views of fragment_offline_scan. */
class FragmentOfflineScanBinding private constructor(private val rootView: ScrollView) : ViewBinding {
    /**
     * findViewById returns null for an id that is missing from the layout. Assigning that null to
     * these non-null fields throws at construction, not at the view's first later use.
     */
    val codeText: TextView = rootView.findViewById(R.id.codeText)
    val subtitleText: TextView = rootView.findViewById(R.id.subtitleText)
    val invalidCodeInfoText: TextView = rootView.findViewById(R.id.invalidCodeInfoText)
    val dateText: TextView = rootView.findViewById(R.id.dateText)
    val ratingBar: RatingBar = rootView.findViewById(R.id.ratingBar)
    val editButton: Button = rootView.findViewById(R.id.editButton)
    val tagsLayout: View = rootView.findViewById(R.id.tagsLayout)
    val tagsRecycler: RecyclerView = rootView.findViewById(R.id.tagsRecycler)
    val emptyTagsNote: TextView = rootView.findViewById(R.id.emptyTagsNote)
    val commentLayout: View = rootView.findViewById(R.id.commentLayout)
    val commentText: TextView = rootView.findViewById(R.id.commentText)
    val saveButton: Button = rootView.findViewById(R.id.saveButton)

    override fun getRoot(): ScrollView = rootView

    companion object {
        /**
         * With attachToParent true, inflate returns the parent rather than the layout's root, so
         * the cast to ScrollView then fails.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOfflineScanBinding =
            FragmentOfflineScanBinding(inflater.inflate(R.layout.fragment_offline_scan, parent, attachToParent) as ScrollView)
    }
}
