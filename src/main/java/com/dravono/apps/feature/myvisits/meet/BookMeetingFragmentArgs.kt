/*
 * Holds three required values and one optional integer, and converts them to and from a Bundle and
 * a SavedStateHandle. toBundle and toSavedStateHandle write each value under a fixed string key,
 * and fromBundle and fromSavedStateHandle read the same keys back, so renaming a key means
 * changing it in all four methods. Each object value is stored as Parcelable or Serializable,
 * depending on what its declared class implements, and this is checked at runtime on every call.
 * The readers reject a missing or null required value with IllegalArgumentException, while a
 * missing onSuccessPopUpTo becomes 0.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use all four constructor properties. The default of 0
 * for onSuccessPopUpTo is the same value both readers use when its key is absent.
 */
data class BookMeetingFragmentArgs(
    val meetingRequestTarget: MeetingRequestTarget,
    val selectedSlot: Slot,
    val selectedPlace: Place,
    val onSuccessPopUpTo: Int = 0,
) : NavArgs {
  /**
   * Builds a new Bundle on each call. The Parcelable test runs before the Serializable one, so a
   * class that implements both is stored with putParcelable. Each test looks at the declared
   * class, not at the runtime class of the value.
   */
  fun toBundle(): Bundle {
    val result =
        Bundle().apply {
          // Example: if MeetingRequestTarget implemented only Serializable, this test would fail,
          // the next would pass, and the value would be stored with putSerializable under
          // "meetingRequestTarget".
          if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
            putParcelable("meetingRequestTarget", this@BookMeetingFragmentArgs.meetingRequestTarget as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
            putSerializable("meetingRequestTarget",
                    this@BookMeetingFragmentArgs.meetingRequestTarget as Serializable)
          } else {
            // This is reached only when the class implements neither interface. The partly filled
            // Bundle is then dropped and nothing is returned.
            throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
          }
          // The key is written even when the value is the default 0, so fromBundle on this result
          // reads the stored number instead of falling back.
          putInt("onSuccessPopUpTo", this@BookMeetingFragmentArgs.onSuccessPopUpTo)
          if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
            putParcelable("selectedSlot", this@BookMeetingFragmentArgs.selectedSlot as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
            putSerializable("selectedSlot", this@BookMeetingFragmentArgs.selectedSlot as Serializable)
          } else {
            throw UnsupportedOperationException(Slot::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
          }
          if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            putParcelable("selectedPlace", this@BookMeetingFragmentArgs.selectedPlace as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            putSerializable("selectedPlace", this@BookMeetingFragmentArgs.selectedPlace as Serializable)
          } else {
            throw UnsupportedOperationException(Place::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
          }
        }
    return result
  }

  /**
   * Mirrors toBundle but fills a new SavedStateHandle, with the same
   * Parcelable-before-Serializable order and the same keys that fromSavedStateHandle reads.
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
    // Stored as a boxed Int. fromSavedStateHandle rejects a null under this key, but this method
    // never writes one.
    result.set("onSuccessPopUpTo", this.onSuccessPopUpTo)
    if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
      result.set("selectedSlot", this.selectedSlot as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
      result.set("selectedSlot", this.selectedSlot as Serializable)
    } else {
      throw UnsupportedOperationException(Slot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("selectedPlace", this.selectedPlace as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("selectedPlace", this.selectedPlace as Serializable)
    } else {
      throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookMeetingFragmentArgs {
      // The class loader is set before any read so that the Bundle can unparcel objects of this
      // app's classes. Without it, reading a custom Parcelable can fail because its class is not
      // found.
      bundle.classLoader = BookMeetingFragmentArgs::class.java.classLoader
      val __meetingRequestTarget : MeetingRequestTarget?
      if (bundle.containsKey("meetingRequestTarget")) {
        // This test only checks that the declared class is storable. The value itself is fetched
        // with the untyped get and then cast, so a value of some other type under this key fails
        // with ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java) ||
                Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
          __meetingRequestTarget = bundle.get("meetingRequestTarget") as MeetingRequestTarget?
        } else {
          throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null counts as an error, not as absent, because the
        // constructor needs non-null values.
        if (__meetingRequestTarget == null) {
          throw IllegalArgumentException("Argument \"meetingRequestTarget\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"meetingRequestTarget\" is missing and does not have an android:defaultValue")
      }
      val __onSuccessPopUpTo : Int
      if (bundle.containsKey("onSuccessPopUpTo")) {
        // Bundle.getInt falls back to 0 when the value under the key is not an Int, so a
        // mismatched value and an absent key both end up as 0.
        __onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
      } else {
        __onSuccessPopUpTo = 0
      }
      // Slot, and Place after it, follow the same steps as meetingRequestTarget: a missing key or
      // a null value throws, and any other value is cast to the declared type.
      val __selectedSlot : Slot?
      if (bundle.containsKey("selectedSlot")) {
        if (Parcelable::class.java.isAssignableFrom(Slot::class.java) ||
                Serializable::class.java.isAssignableFrom(Slot::class.java)) {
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
      val __selectedPlace : Place?
      if (bundle.containsKey("selectedPlace")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __selectedPlace = bundle.get("selectedPlace") as Place?
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedPlace == null) {
          throw IllegalArgumentException("Argument \"selectedPlace\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPlace\" is missing and does not have an android:defaultValue")
      }
      // This point is reached only when every required value was found and is non-null, so the
      // smart-cast values fit the non-null constructor parameters. The arguments are passed in
      // constructor order, not in the order they were read.
      val __bookMeetingFragmentArgs = BookMeetingFragmentArgs(__meetingRequestTarget, __selectedSlot,
          __selectedPlace, __onSuccessPopUpTo)
      return __bookMeetingFragmentArgs
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookMeetingFragmentArgs {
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
      // Here a present key holding null is rejected. fromBundle never sees null for this key
      // because getInt returns a primitive. In both readers an absent key gives 0.
      val __onSuccessPopUpTo : Int?
      if (savedStateHandle.contains("onSuccessPopUpTo")) {
        __onSuccessPopUpTo = savedStateHandle.get("onSuccessPopUpTo")
        if (__onSuccessPopUpTo == null) {
          throw IllegalArgumentException("Argument \"onSuccessPopUpTo\" of type integer does not support null values")
        }
      } else {
        __onSuccessPopUpTo = 0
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
      val __selectedPlace : Place?
      if (savedStateHandle.contains("selectedPlace")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __selectedPlace = savedStateHandle.get("selectedPlace")
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedPlace == null) {
          throw IllegalArgumentException("Argument \"selectedPlace\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPlace\" is missing and does not have an android:defaultValue")
      }
      val __bookMeetingFragmentArgs = BookMeetingFragmentArgs(__meetingRequestTarget, __selectedSlot,
          __selectedPlace, __onSuccessPopUpTo)
      return __bookMeetingFragmentArgs
    }
  }
}
