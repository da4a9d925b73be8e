/*
 * Binds one connection-request row: the title, an optional message with its icon, and a status
 * badge whose tint depends on the request status. It also sets accept and decline buttons that
 * hand the bound item to ConnectionRequestCallbacks. While the item is loading, the loader
 * replaces both buttons. Every colour not fixed by the status comes from the Coloring passed to
 * bind.
 */
package com.valsafen.android.internal.aboutme

import androidx.core.view.isVisible
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.ConnectionRequestItem as PersonItem
import com.valsafen.android.internal.connections.ConnectionStatus
import com.valsafen.android.internal.databinding.PersonItemBinding
import com.valsafen.android.internal.recycler.BaseViewHolder
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.utils.context
import com.valsafen.android.internal.utils.getColorCompat
import com.valsafen.android.internal.utils.setOptionalText
import com.valsafen.android.internal.utils.setOptionalTextRes
import com.valsafen.android.internal.utils.toColorStateList

class ConnectionRequestSectionViewHolder(binding: PersonItemBinding, private val callbacks: ConnectionRequestCallbacks) : BaseViewHolder<PersonItem>(binding.root) {
    private val statusText = binding.statusText
    private val titleText = binding.titleText
    private val messageText = binding.message
    private val messageIcon = binding.messageIcon
    private val acceptButton = binding.acceptButton
    private val declineButton = binding.declineButton
    private val loader = binding.loader

    override fun bind(item: PersonItem, coloring: Coloring) {
        super.bind(item, coloring)
        titleText.text = item.title()
        messageText.setOptionalText(item.message())
        // The icon is shown only when the message is non-null, matching the optional text set just
        // above.
        messageIcon.isVisible = item.message() != null

        // SENT and CONFIRMED use fixed colour resources. Any other status, including a null one,
        // falls back to the theme's primary colour.
        val statusTextTint = when(item.status()) {
            ConnectionStatus.SENT -> context().getColorCompat(R.color.status_sent)
            ConnectionStatus.CONFIRMED -> context().getColorCompat(R.color.status_confirmed)
            else -> coloring.primaryColor()
        }

        statusText.setOptionalTextRes(item.status()?.titleRes)
        statusText.backgroundTintList = statusTextTint.toColorStateList()

        // Listeners are reassigned on every bind so that a recycled holder reports the item it
        // currently shows, not one it showed earlier.
        acceptButton.setOnClickListener { callbacks.onAccept(item) }
        declineButton.setOnClickListener { callbacks.onDecline(item) }

        titleText.setTextColor(coloring.primaryColor())
        messageText.setTextColor(coloring.textColor())

        acceptButton.backgroundTintList = coloring.primaryColor().toColorStateList()

        (arrayOf(acceptButton, declineButton)).forEach {
            // Buttons and loader are mutually exclusive. For example, when isLoading is true both
            // buttons are hidden and the loader at 54 is shown, so neither action can be tapped
            // while the item is loading.
            it.isVisible = !item.isLoading()
        }

        loader.setColor(coloring.primaryColor())
        loader.isVisible = item.isLoading()
    }

    /**
     * Implemented by the host. Each method receives the item that was bound when the button was
     * tapped.
     */
    interface ConnectionRequestCallbacks {
        fun onAccept(item: PersonItem)
        fun onDecline(item: PersonItem)
    }
}
