/*
 * Holds the arguments of the slot-selection screen and converts them to and from a Bundle or a
 * SavedStateHandle. The keys are "requestParams" and "onSuccessPopUpTo". Each writer has a
 * matching reader that uses the same keys. requestParams is required and must be non-null when
 * read back. onSuccessPopUpTo falls back to 0 when its key is absent.
 */
package com.dravono.apps.feature.myvisits.meet.slotpicker

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams
import java.io.Serializable

data class SelectSlotFragmentArgs(
  val requestParams: MeetingRequestParams,
  val onSuccessPopUpTo: Int = 0
) : NavArgs {
  /**
   * Tries Parcelable before Serializable, as the readers expect. It throws before anything is
   * returned if MeetingRequestParams implements neither.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MeetingRequestParams::class.java)) {
      result.putParcelable("requestParams", this.requestParams as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MeetingRequestParams::class.java)) {
      result.putSerializable("requestParams", this.requestParams as Serializable)
    } else {
      throw UnsupportedOperationException("${MeetingRequestParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }

    result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
    return result
  }

  /**
   * Stores the same keys and value kinds as toBundle, so fromSavedStateHandle can read what this
   * writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MeetingRequestParams::class.java)) {
      result.set("requestParams", this.requestParams as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MeetingRequestParams::class.java)) {
      result.set("requestParams", this.requestParams as Serializable)
    } else {
      throw UnsupportedOperationException("${MeetingRequestParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }

    result.set("onSuccessPopUpTo", this.onSuccessPopUpTo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectSlotFragmentArgs {
      // The class loader is set before reading, so a custom Parcelable or Serializable value can
      // be resolved from this class's loader.
      bundle.setClassLoader(SelectSlotFragmentArgs::class.java.classLoader)
      val requestParams : MeetingRequestParams
      if (bundle.containsKey("requestParams")) {
        // The value is read with the untyped get and then cast. A stored value of another type
        // fails the cast with ClassCastException instead of IllegalArgumentException.
        if (Parcelable::class.java.isAssignableFrom(MeetingRequestParams::class.java) || Serializable::class.java.isAssignableFrom(MeetingRequestParams::class.java)) {
          requestParams = bundle.get("requestParams") as MeetingRequestParams?
            ?: throw IllegalArgumentException("Argument \"requestParams\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException("${MeetingRequestParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestParams\" is missing and does not have an android:defaultValue")
      }

      val onSuccessPopUpTo : Int
      // A Bundle without this key yields 0. For example, fromBundle on a Bundle holding only
      // requestParams gives SelectSlotFragmentArgs(params, 0).
      if (bundle.containsKey("onSuccessPopUpTo")) {
        onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
      } else {
        onSuccessPopUpTo = 0
      }

      return SelectSlotFragmentArgs(requestParams, onSuccessPopUpTo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectSlotFragmentArgs {
      val requestParams : MeetingRequestParams?
      if (savedStateHandle.contains("requestParams")) {
        if (Parcelable::class.java.isAssignableFrom(MeetingRequestParams::class.java) || Serializable::class.java.isAssignableFrom(MeetingRequestParams::class.java)) {
          // The handle's get is unchecked, so only the null case is caught here.
          requestParams = savedStateHandle["requestParams"]
          if (requestParams == null) {
            throw IllegalArgumentException("Argument \"requestParams\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException("${MeetingRequestParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestParams\" is missing and does not have an android:defaultValue")
      }

      val onSuccessPopUpTo : Int?
      if (savedStateHandle.contains("onSuccessPopUpTo")) {
        onSuccessPopUpTo = savedStateHandle["onSuccessPopUpTo"]
        // Unlike the Bundle path, a key that is present but holds null is rejected, not replaced
        // by 0.
        if (onSuccessPopUpTo == null) {
          throw IllegalArgumentException("Argument \"onSuccessPopUpTo\" of type integer does not support null values")
        }
      } else {
        onSuccessPopUpTo = 0
      }

      // After the null checks above, both nullable locals are smart-cast to non-null for the
      // constructor.
      return SelectSlotFragmentArgs(requestParams, onSuccessPopUpTo)
    }
  }
}
