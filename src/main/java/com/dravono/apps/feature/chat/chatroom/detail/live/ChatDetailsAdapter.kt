/*
 * Turns each element of x() into one of three row kinds, chosen by its class: g becomes a header
 * row, y a session row and b0 a loading row. getItemViewType picks the constant,
 * onCreateViewHolder builds the matching holder for it, and onBindViewHolder casts the holder back
 * and binds the element together with w(). All three steps must agree on the constant for each
 * class, or the cast during binding fails.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.e40.j
import com.valsafen.android.internal.j30.q
import com.valsafen.android.internal.r50.P
import com.valsafen.android.internal.r50.v0
import com.valsafen.android.internal.t60.b0
import com.valsafen.android.internal.t60.c
import com.valsafen.android.internal.t60.g
import com.valsafen.android.internal.t60.y
import com.valsafen.android.internal.v60.t
import com.valsafen.android.internal.y40.b2

class ChatDetailsAdapter(
    val callbacks: Callbacks
) : com.valsafen.android.internal.e40.a<c, RecyclerView.ViewHolder>() {

    interface Callbacks : q.a

    /**
     * The when has no else branch, so it compiles only while g, y and b0 cover every subtype of c;
     * a new subtype needs its own constant here and a matching holder below.
     */
    override fun getItemViewType(position: Int) =
        when (x()[position]) {
            is g -> VIEW_TYPE_HEADER
            is y -> VIEW_TYPE_SESSION
            is b0 -> VIEW_TYPE_LOADING
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = x()[position]) {
            is g -> (holder as ChannelHeaderViewHolder).f0(item, w())
            is y -> (holder as q).f0(
                item.d(),
                w()
            )
            is b0 -> (holder as j).e0()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_LOADING -> {
                val binding =
                    b2.d(parent.P(), parent, false)
                // Initialize the holder
                j(
                    binding.root,
                    binding.d,
                    null
                )
            }

            VIEW_TYPE_HEADER -> ChannelHeaderViewHolder(
                binding = t.d(
                    parent.P(),
                    parent,
                    false
                )
            )

            // Only session rows receive the adapter's callbacks; the loading and header holders
            // get none.
            VIEW_TYPE_SESSION -> q.Q2.a(parent, callbacks)

            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }

    private inner class ChannelHeaderViewHolder(
        binding: t
    ) : com.valsafen.android.internal.e40.b<g>(binding.root) {

        private val description = binding.c_3
        private val channelName = binding.b
        private val eventTitle = binding.d

        override fun f0(
            item: g,
            coloring: AppColoring
        ) {
            // The base f0 runs before the three views below are filled.
            super.f0(item, coloring)

            // trim() returns a CharSequence, so toString() turns the text with its outer
            // whitespace removed back into a plain string.
            description.text = item.g().trim().toString()
            channelName.text = item.f()
            eventTitle.v0(item.h())
        }
    }

    private companion object {
        /**
         * The values only need to be distinct from each other; they are not positions in the list.
         */
        const val VIEW_TYPE_LOADING = 0

        const val VIEW_TYPE_HEADER = 1

        const val VIEW_TYPE_SESSION = 2
    }
}
