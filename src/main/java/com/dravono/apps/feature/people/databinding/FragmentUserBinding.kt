/*
 * Binds the fragment_user layout. inflate builds the root and hands it to the private constructor,
 * which looks up the list, the refresh container and the blocked overlay once. The layout must
 * therefore hold every id that is read here.
 */
package com.dravono.apps.feature.people.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.dravono.apps.feature.people.R

/** View binding of layout fragment_user: the profile's card list under pull to refresh, and the blocked overlay. */
class FragmentUserBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)

    val refreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.refresh_layout)

    val blockedLayout = BlockedLayout(rootView.findViewById(R.id.blocked_profile_container))

    override fun getRoot(): FrameLayout = rootView

    /** The blocked-profile overlay (layout_blocked_profile) and its unblock button. */
    class BlockedLayout(val blockedProfileContainer: View) {
        val blockedButton: Button = blockedProfileContainer.findViewById(R.id.blocked_button)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentUserBinding(inflater.inflate(R.layout.fragment_user, parent, attachToParent) as FrameLayout)
    }
}
