/*
 * Holds a MeetingRequestTarget, a Slot and an optional onSuccessPopUpTo, and round-trips them
 * through a Bundle or a SavedStateHandle under fixed string keys. The writers store each object
 * value as Parcelable when its declared class allows it, otherwise as Serializable, and throw
 * UnsupportedOperationException when neither applies. The readers look up the same keys, throw
 * IllegalArgumentException for a missing or null required value, and default onSuccessPopUpTo to
 * 0.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * The fields are a subset of those in BookMeetingFragmentArgs, under identical keys. So a Bundle
 * built by toBundle here has no "selectedPlace", and BookMeetingFragmentArgs.fromBundle would
 * reject it with IllegalArgumentException.
 */
data class SelectPlaceFragmentArgs(
    val meetingRequestTarget: MeetingRequestTarget,
    val selectedSlot: Slot,
    val onSuccessPopUpTo: Int = 0,
) : NavArgs {
  /**
   * Writes "meetingRequestTarget", "selectedSlot" and "onSuccessPopUpTo". The integer goes last
   * here, which changes nothing because readers look values up by key, not by position.
   */
  fun toBundle(): Bundle {
    val result =
        Bundle().apply {
          // Example: a MeetingRequestTarget that implements Parcelable is stored with
          // putParcelable. Serializable is tried only when the Parcelable test fails.
          if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
            putParcelable("meetingRequestTarget", this@SelectPlaceFragmentArgs.meetingRequestTarget as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
            putSerializable("meetingRequestTarget",
                    this@SelectPlaceFragmentArgs.meetingRequestTarget as Serializable)
          } else {
            // Throwing here stops before selectedSlot or onSuccessPopUpTo are written, and the
            // caller gets no Bundle.
            throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
            putParcelable("selectedSlot", this@SelectPlaceFragmentArgs.selectedSlot as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
            putSerializable("selectedSlot", this@SelectPlaceFragmentArgs.selectedSlot as Serializable)
          } else {
            throw UnsupportedOperationException(Slot::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
          }
          // Written even when the value is 0, so a round trip through fromBundle returns the
          // stored value rather than the fallback.
          putInt("onSuccessPopUpTo", this@SelectPlaceFragmentArgs.onSuccessPopUpTo)
        }
    return result
  }

  /**
   * Fills a new SavedStateHandle with the same three keys and the same type tests as toBundle, for
   * reading back with fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
      result.set("meetingRequestTarget", this.meetingRequestTarget as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
      result.set("meetingRequestTarget", this.meetingRequestTarget as Serializable)
    } else {
      throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
      result.set("selectedSlot", this.selectedSlot as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
      result.set("selectedSlot", this.selectedSlot as Serializable)
    } else {
      throw UnsupportedOperationException(Slot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Set after both object values, so it is reached only when both type tests succeeded.
    result.set("onSuccessPopUpTo", this.onSuccessPopUpTo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectPlaceFragmentArgs {
      // The class loader must be set before the first get, or unparceling this app's Parcelable
      // classes may not find them.
      bundle.classLoader = SelectPlaceFragmentArgs::class.java.classLoader
      val __meetingRequestTarget : MeetingRequestTarget?
      if (bundle.containsKey("meetingRequestTarget")) {
        if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java) ||
                Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
          // The value is read untyped and cast to MeetingRequestTarget?. A value of another type
          // stored under this key fails with ClassCastException, and null is rejected just below.
          __meetingRequestTarget = bundle.get("meetingRequestTarget") as MeetingRequestTarget?
        } else {
          throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__meetingRequestTarget == null) {
          throw IllegalArgumentException("Argument \"meetingRequestTarget\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key is an error because meetingRequestTarget has no default in the
        // constructor.
        throw IllegalArgumentException("Required argument \"meetingRequestTarget\" is missing and does not have an android:defaultValue")
      }
      val __selectedSlot : Slot?
      if (bundle.containsKey("selectedSlot")) {
        if (Parcelable::class.java.isAssignableFrom(Slot::class.java) ||
                Serializable::class.java.isAssignableFrom(Slot::class.java)) {
          // Same steps as for meetingRequestTarget: cast, then reject null.
          __selectedSlot = bundle.get("selectedSlot") as Slot?
        } else {
          throw UnsupportedOperationException(Slot::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedSlot == null) {
          throw IllegalArgumentException("Argument \"selectedSlot\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue")
      }
      val __onSuccessPopUpTo : Int
      if (bundle.containsKey("onSuccessPopUpTo")) {
        // If the stored value is not an Int, getInt yields 0, the same as when the key is absent.
        __onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
      } else {
        __onSuccessPopUpTo = 0
      }
      // Reached only with both required values non-null, and they are passed in constructor order.
      val __selectPlaceFragmentArgs = SelectPlaceFragmentArgs(__meetingRequestTarget, __selectedSlot,
          __onSuccessPopUpTo)
      return __selectPlaceFragmentArgs
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectPlaceFragmentArgs {
      // Reads through SavedStateHandle.get with the result type taken from each declared variable,
      // and sets no class loader, unlike fromBundle.
      val __meetingRequestTarget : MeetingRequestTarget?
      if (savedStateHandle.contains("meetingRequestTarget")) {
        if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java) ||
                Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
          __meetingRequestTarget = savedStateHandle.get("meetingRequestTarget")
        } else {
          throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__meetingRequestTarget == null) {
          throw IllegalArgumentException("Argument \"meetingRequestTarget\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"meetingRequestTarget\" is missing and does not have an android:defaultValue")
      }
      val __selectedSlot : Slot?
      if (savedStateHandle.contains("selectedSlot")) {
        if (Parcelable::class.java.isAssignableFrom(Slot::class.java) ||
                Serializable::class.java.isAssignableFrom(Slot::class.java)) {
          __selectedSlot = savedStateHandle.get("selectedSlot")
        } else {
          throw UnsupportedOperationException(Slot::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedSlot == null) {
          throw IllegalArgumentException("Argument \"selectedSlot\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue")
      }
      // The variable is nullable so a stored null can be detected. A present key holding null
      // throws, while an absent key gives 0, matching the constructor default.
      val __onSuccessPopUpTo : Int?
      if (savedStateHandle.contains("onSuccessPopUpTo")) {
        __onSuccessPopUpTo = savedStateHandle.get("onSuccessPopUpTo")
        if (__onSuccessPopUpTo == null) {
          throw IllegalArgumentException("Argument \"onSuccessPopUpTo\" of type integer does not support null values")
        }
      } else {
        __onSuccessPopUpTo = 0
      }
      // Every path that reaches this point has assigned non-null values to all three variables.
      val __selectPlaceFragmentArgs = SelectPlaceFragmentArgs(__meetingRequestTarget, __selectedSlot,
          __onSuccessPopUpTo)
      return __selectPlaceFragmentArgs
    }
  }
}
