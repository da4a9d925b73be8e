/*
 * Shows banner adverts in a RecyclerView, each rendered in its own ComposeView through the
 * composable b, and reports clicks and visibility through the two constructor callbacks using the
 * item's e() value. Visibility is reported in two ways: when a holder attaches while the lifecycle
 * owner is at least RESUMED, and again for every attached holder each time the owner resumes. The
 * adapter finds the lifecycle owner from the RecyclerView's view tree when it is attached, and
 * removes its observer on detach. The attachedHolders set is shared between the window attach and
 * detach callbacks and the resume observer.
 */
package com.dravono.apps.core.ui.adapter.ads

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.w20.b
import com.valsafen.android.internal.w20.c
import com.valsafen.android.internal.w20.f
import androidx.lifecycle.findViewTreeLifecycleOwner

internal class BannerAdvertRecyclerAdapter(
    private val onClick: (clickUrl: String) -> Unit,
    private val onAdVisible: (clickUrl: String) -> Unit
) : ListAdapter<f, BannerAdvertRecyclerAdapter.BannerAdvertViewHolder>(
    c()
) {

    //region - Lifecycle handling

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The observer runs on each move to RESUMED, so returning to the screen reports every advert
     * that is still on screen again.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            attachedHolders.forEach { holder ->
                reportAdVisible(holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * This is false until the adapter is attached to a RecyclerView, or when no lifecycle owner
     * was found, so attach-time reports are skipped in those cases.
     */
    private val isResumed: Boolean
        get() {
            return lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
                ?: false
        }

    //endregion

    //region - Attach handling

    private val attachedHolders = mutableSetOf<BannerAdvertViewHolder>()

    /**
     * A holder's position is read when it is reported, so it follows list updates; getOrNull skips
     * a holder whose item is gone (no position) instead of throwing.
     */
    private fun reportAdVisible(position: Int) {
        currentList.getOrNull(position)?.let { item ->
            onAdVisible(item.e())
        }
    }

    //endregion

    //region - Lifecycle methods

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerAdvertViewHolder {
        // Each holder gets a new ComposeView with no content; bind fills it.
        val composeView = ComposeView(parent.context)
        return BannerAdvertViewHolder(composeView)
    }

    override fun onViewAttachedToWindow(holder: BannerAdvertViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The holder is kept even when not resumed, so the next onResume can report it.
        attachedHolders.add(holder)
        // If the owner is not resumed, this holder is reported later by the observer when the
        // owner resumes.
        if (isResumed) {
            reportAdVisible(holder.bindingAdapterPosition)
        }
    }

    override fun onViewDetachedFromWindow(holder: BannerAdvertViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Removing the holder keeps a later onResume from reporting adverts that have scrolled off
        // screen.
        attachedHolders.remove(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This can be null if the RecyclerView is not in a view tree with a lifecycle owner, and
        // then no visibility is ever reported.
        lifecycleOwner = recyclerView.findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Once the observer is removed, resumes no longer report holders.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
    }

    override fun onBindViewHolder(holder: BannerAdvertViewHolder, position: Int) {
        val advert = getItem(position)
        holder.bind(advert, onClick)
    }

    //endregion

    class BannerAdvertViewHolder(
        val binding: ComposeView
    ) : RecyclerView.ViewHolder(binding.rootView) {

        fun bind(item: f, onClick: (clickUrl: String) -> Unit) {
            // setContent replaces the earlier composition, so a recycled holder shows only the
            // newly bound advert.
            binding.setContent {
                b(
                    imageUrl = item.f(),
                    onClick = {
                        onClick(item.e())
                    }
                )
            }
        }
    }
}
