/*
 * Binds the views of the fragment_program_playlist layout by looking each one up by id once, when
 * inflate builds the binding. The playlist sheet and the placeholder get nested bindings that wrap
 * their own root views, so their children are looked up inside those roots. inflate casts the
 * inflated root to CoordinatorLayout, so the layout's root must be one or the cast throws.
 */
package com.dravono.feature.sessions.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dravono.feature.sessions.R
import com.valsafen.android.internal.ui.PlaceholderView

/** The views of fragment_program_playlist. */
class FragmentProgramPlaylistBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    /**
     * The view found under layoutPlaylist must be a ConstraintLayout, because the nested binding's
     * constructor takes one; recycler, banner, button and title are looked up only inside it.
     */
    val layoutPlaylist = LayoutPlaylistBinding(rootView.findViewById(R.id.layoutPlaylist))
    val retryButton: Button = rootView.findViewById(R.id.retryButton)
    val loader: ProgressBar = rootView.findViewById(R.id.loader)
    val placeholder = PlaceholderBinding(rootView.findViewById(R.id.placeholderView))

    override fun getRoot(): CoordinatorLayout = rootView

    /** The playlist sheet. */
    class LayoutPlaylistBinding(private val rootView: ConstraintLayout) : ViewBinding {
        val recycler: RecyclerView = rootView.findViewById(R.id.recycler)
        val bannerImage: ImageView = rootView.findViewById(R.id.bannerImage)
        val openCloseButton: ImageView = rootView.findViewById(R.id.openCloseButton)
        val title: TextView = rootView.findViewById(R.id.title)

        override fun getRoot(): ConstraintLayout = rootView
    }

    /**
     * The placeholder has no children of its own to bind, so its view also serves as its root.
     */
    class PlaceholderBinding(val placeholderView: PlaceholderView) : ViewBinding {
        override fun getRoot(): View = placeholderView
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProgramPlaylistBinding =
            FragmentProgramPlaylistBinding(inflater.inflate(R.layout.fragment_program_playlist, parent, attachToParent) as CoordinatorLayout)
    }
}
