/*
 * Stores the qualifications still waiting to be sent as JSON strings in a private preferences
 * file, keyed by user id. A new put for the same user replaces the old entry. commit writes before
 * returning, so put and remove block their caller until the write is done.
 */
package com.valsafen.android.internal.h00

import android.content.Context
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The contact qualifications ([b]) that could not be sent yet, one per user, kept on the device until sent. */
@Singleton
class PendingContactInfoStore @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun put(info: b) {
        preferences.edit().putString(info.userId, gson.toJson(info)).commit()
    }

    fun get(userId: String): b? = preferences.getString(userId, null)?.let { gson.fromJson(it, b::class.java) }

    /**
     * Every String value in the file is decoded as one qualification. The order of the result
     * follows the preferences map, which promises none.
     */
    fun all(): List<b> = preferences.all.values.filterIsInstance<String>().map { gson.fromJson(it, b::class.java) }

    fun remove(userId: String) {
        preferences.edit().remove(userId).commit()
    }

    private companion object {
        const val PREFERENCES = "pending_contact_info"
    }
}
