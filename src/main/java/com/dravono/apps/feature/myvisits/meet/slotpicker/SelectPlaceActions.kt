/*
 * Builds the navigation action that leads to the place-selection destination, carrying a meeting
 * target, the chosen slot and a pop-up-to id. create() wraps the three values in a private data
 * class. Callers only ever receive it as NavDirections. Navigation reads actionId and arguments
 * from it, and the arguments getter builds a fresh Bundle on every read.
 */
package com.dravono.apps.feature.myvisits.meet.slotpicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.Slot
import java.io.Serializable

/**
 * The private constructor means only create() yields actions, and callers see them only as NavDirections.
 */
class SelectPlaceActions private constructor() {
  /**
   * As a data class, two actions with equal target, slot and pop-up id compare equal.
   * onSuccessPopUpTo defaults to 0 when the caller gives none.
   */
  private data class ActionSelectPlace(
    val meetingRequestTarget: MeetingRequestTarget,
    val selectedSlot: Slot,
    val onSuccessPopUpTo: Int = 0
  ) : NavDirections {
    // Navigation action id
    override val actionId: Int get() = com.dravono.apps.feature.myvisits.R.id.action_select_place

    // Arguments passed along with the action
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the declared class, not the instance. Parcelable is tried first, so a
      // type implementing both interfaces is stored as Parcelable. A type implementing neither
      // makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
        result.putParcelable("meetingRequestTarget", this.meetingRequestTarget as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
        result.putSerializable("meetingRequestTarget", this.meetingRequestTarget as Serializable)
      } else {
        throw UnsupportedOperationException("${MeetingRequestTarget::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }

      if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
        result.putParcelable("selectedSlot", this.selectedSlot as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
        result.putSerializable("selectedSlot", this.selectedSlot as Serializable)
      } else {
        throw UnsupportedOperationException("${Slot::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }

      // The pop-up id is always written, so a default 0 still appears in the Bundle under this
      // key.
      result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
      return result
    }
  }

  companion object {
    /**
     * Returns the private action type as NavDirections, so callers cannot read its fields back.
     */
    fun create(
      meetingRequestTarget: MeetingRequestTarget,
      selectedSlot: Slot,
      onSuccessPopUpTo: Int = 0
    ): NavDirections = ActionSelectPlace(
      meetingRequestTarget = meetingRequestTarget,
      selectedSlot = selectedSlot,
      onSuccessPopUpTo = onSuccessPopUpTo
    )
  }
}
