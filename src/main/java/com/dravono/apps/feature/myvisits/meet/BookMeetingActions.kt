/*
 * Builds the navigation action that opens meeting booking, carrying the chosen target, slot and
 * place plus a pop-up destination id. Callers go through the companion's create, which returns a
 * private data class typed only as NavDirections. The navigation controller then reads its fixed
 * action id and an arguments Bundle assembled on each read.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.feature.myvisits.R
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only usable entry point.
 */
class BookMeetingActions private constructor() {

    companion object ActionBookMeetingFactory {
        /**
         * Returns the NavDirections type, so callers never see ActionBookMeeting and can only build it here.
         */
        fun create(
            meetingRequestTarget: MeetingRequestTarget,
            selectedSlot: Slot,
            selectedPlace: Place,
            onSuccessPopUpTo: Int = 0
        ): NavDirections {
            return ActionBookMeeting(
                meetingRequestTarget = meetingRequestTarget,
                selectedSlot = selectedSlot,
                selectedPlace = selectedPlace,
                onSuccessPopUpTo = onSuccessPopUpTo
            )
        }
    }

    /**
     * As a data class, two actions with equal fields compare equal.
     */
    private data class ActionBookMeeting(
        val meetingRequestTarget: MeetingRequestTarget,
        val selectedSlot: Slot,
        val selectedPlace: Place,
        val onSuccessPopUpTo: Int = 0
    ) : NavDirections {
        /**
         * Resolved once per instance.
         */
        override val actionId: Int = R.id.actionBookMeeting

        // Navigation arguments for this action
        override val arguments: Bundle get() {
            // A fresh Bundle is built on every access, so changes to one returned Bundle do not
            // affect later reads.
            return Bundle().apply {
                // The check uses the declared class, not the runtime object, so the cast below
                // holds for every value. Parcelable is chosen when a type implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
                    putParcelable("meetingRequestTarget", this@ActionBookMeeting.meetingRequestTarget as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
                    putSerializable("meetingRequestTarget", this@ActionBookMeeting.meetingRequestTarget as Serializable)
                } else {
                    // An unsupported type fails only when arguments is read, not when create is
                    // called.
                    throw UnsupportedOperationException(MeetingRequestTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Keys are plain strings, so the receiving screen must read the same names, such
                // as "onSuccessPopUpTo" as an Int.
                putInt("onSuccessPopUpTo", this@ActionBookMeeting.onSuccessPopUpTo)
                if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
                    putParcelable("selectedSlot", this@ActionBookMeeting.selectedSlot as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                    putSerializable("selectedSlot", this@ActionBookMeeting.selectedSlot as Serializable)
                } else {
                    throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    putParcelable("selectedPlace", this@ActionBookMeeting.selectedPlace as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    putSerializable("selectedPlace", this@ActionBookMeeting.selectedPlace as Serializable)
                } else {
                    throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
