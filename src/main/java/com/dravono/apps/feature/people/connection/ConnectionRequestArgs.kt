/*
 * toBundle and fromBundle use the same keys (userId, personContext, userName, person), so the
 * arguments round-trip through a Bundle. userId, personContext and userName are required, while
 * person may be absent. PeopleDirections.actionToBookMeeting builds its bundle from this class and
 * adds an eventId, which fromBundle does not read.
 */
package com.dravono.apps.feature.people.connection

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.dravono.apps.data.model.PersonContext

/** Nav args of the connection-request screen (destination connectionRequestFragment of the people graph). */
data class ConnectionRequestArgs(
    val userId: String,
    val personContext: PersonContext,
    val userName: String,
    val person: MeetingSlotsWithPerson? = null,
) : NavArgs {

    /**
     * A null person is stored as a null value under its key.
     */
    fun toBundle(): Bundle =
        bundleOf("userId" to userId, "personContext" to personContext, "userName" to userName, "person" to person)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectionRequestArgs {
            // Uses this class's loader, so the Parcelable arguments can be read back.
            bundle.classLoader = ConnectionRequestArgs::class.java.classLoader
            // A missing required key throws IllegalArgumentException with a message naming the
            // argument.
            return ConnectionRequestArgs(
                userId = requireNotNull(bundle.getString("userId")) { "Required argument \"userId\" is missing" },
                personContext = requireNotNull(BundleCompat.getParcelable(bundle, "personContext", PersonContext::class.java)) {
                    "Required argument \"personContext\" is missing"
                },
                userName = requireNotNull(bundle.getString("userName")) { "Required argument \"userName\" is missing" },
                person = BundleCompat.getParcelable(bundle, "person", MeetingSlotsWithPerson::class.java),
            )
        }
    }
}
