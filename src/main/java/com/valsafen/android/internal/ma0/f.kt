package com.valsafen.android.internal.ma0

import android.content.res.Resources
import android.net.Uri
import com.dravono.apps.feature.people.R
import javax.inject.Inject

/** The page where the user reports a person: the report address (a setting) with the person's id and name. */
class f @Inject constructor(private val resources: Resources) {
    fun a(personId: String, name: String): String =
        Uri.parse(resources.getString(R.string.report_user_url)).buildUpon()
            .appendQueryParameter("personId", personId)
            .appendQueryParameter("name", name)
            .build().toString()
}
