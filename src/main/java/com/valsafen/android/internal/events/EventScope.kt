package com.valsafen.android.internal.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dravono.apps.feature.people.R

/** The view binding of personcards_contact_card (the person as a phone contact), under the name the card list uses. */
class EventScope private constructor(private val rootView: View) : ViewBinding {
    val name: TextView = rootView.findViewById(R.id.name)
    val contactButton: Button = rootView.findViewById(R.id.contact_button)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EventScope =
            EventScope(inflater.inflate(R.layout.personcards_contact_card, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
