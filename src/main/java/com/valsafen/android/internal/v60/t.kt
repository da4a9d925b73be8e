package com.valsafen.android.internal.v60

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.android.R

/** The binding of a live channel's header (layout chat_details_header): b name, c_3 description, d event title. */
class t private constructor(val root: View) {
    val b: TextView = root.findViewById(R.id.chat_header_name)
    val c_3: TextView = root.findViewById(R.id.chat_header_description)
    val d: TextView = root.findViewById(R.id.chat_header_event)

    companion object {
        fun d(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): t =
            t(inflater.inflate(R.layout.chat_details_header, parent, attachToParent))
    }
}
