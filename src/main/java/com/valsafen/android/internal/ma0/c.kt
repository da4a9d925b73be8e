package com.valsafen.android.internal.ma0

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The people each user of this device blocked: a blocked person's profile is not shown to that user (e, c, f). */
@Singleton
class c @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Whether [userId] blocked [personId]. */
    suspend fun e(userId: String, personId: String): Boolean = withContext(Dispatchers.IO) {
        preferences.getStringSet(userId, emptySet())!!.contains(personId)
    }

    /** [userId] blocks [personId]. */
    suspend fun c(userId: String, personId: String) = update(userId) { it + personId }

    /** [userId] unblocks [personId]. */
    suspend fun f(userId: String, personId: String) = update(userId) { it - personId }

    private suspend fun update(userId: String, change: (Set<String>) -> Set<String>) = withContext(Dispatchers.IO) {
        val blocked = change(preferences.getStringSet(userId, emptySet())!!.toSet())
        preferences.edit().putStringSet(userId, blocked).commit()
        Unit
    }

    private companion object {
        const val PREFERENCES = "blocked_profiles"
    }
}
