/*
 * Carries the four navigation arguments of the scan-error destination and converts them to and
 * from a Bundle or a SavedStateHandle. The to-methods write each property under a key equal to its
 * name, and the matching from-methods read the same four keys back, so a value written by toBundle
 * comes back unchanged from fromBundle. Reading is strict: every key must be present, and scan and
 * scanContent must also be non-null, while redirectUrl and eventName may hold null. The ScanError
 * class alone decides whether scan travels as Parcelable or Serializable.
 */
package com.dravono.apps.feature.scan.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both from-methods build this positionally, and redirectUrl and eventName share the type String?,
 * so swapping those two parameters would still compile but silently exchange their values.
 */
data class ScanErrorFragmentArgs(
    public val scan: ScanError,
    public val redirectUrl: String?,
    public val scanContent: String,
    public val eventName: String?,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not the instance, so every call takes the same branch;
        // Parcelable wins if ScanError implements both, and an enum, being Serializable, takes the
        // second branch.
        if (Parcelable::class.java.isAssignableFrom(ScanError::class.java)) {
            result.putParcelable("scan", this.scan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScanError::class.java)) {
            result.putSerializable("scan", this.scan as Serializable)
        } else {
            throw UnsupportedOperationException(ScanError::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString stores the key even when the value is null, which is what lets fromBundle find
        // redirectUrl and eventName present with a null value.
        result.putString("redirectUrl", this.redirectUrl)
        result.putString("scanContent", this.scanContent)
        result.putString("eventName", this.eventName)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ScanError::class.java)) {
            result.set("scan", this.scan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScanError::class.java)) {
            result.set("scan", this.scan as Serializable)
        } else {
            throw UnsupportedOperationException(ScanError::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null values are set under their keys too, keeping contains() true for the nullable
        // arguments when they are read back.
        result.set("redirectUrl", this.redirectUrl)
        result.set("scanContent", this.scanContent)
        result.set("eventName", this.eventName)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ScanErrorFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel app classes such as
            // ScanError when scan was stored as Parcelable.
            bundle.classLoader = ScanErrorFragmentArgs::class.java.classLoader
            val __scan : ScanError?
            if (bundle.containsKey("scan")) {
                if (Parcelable::class.java.isAssignableFrom(ScanError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScanError::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException
                    // rather than the IllegalArgumentException used for missing or null values.
                    __scan = bundle.get("scan") as ScanError?
                } else {
                    throw UnsupportedOperationException(ScanError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__scan == null) {
                    throw IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue")
            }
            // A missing key throws, yet a present key holding null is accepted; for example a
            // Bundle from toBundle with redirectUrl = null reads back as null.
            val __redirectUrl : String?
            if (bundle.containsKey("redirectUrl")) {
                __redirectUrl = bundle.getString("redirectUrl")
            } else {
                throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
            }
            val __scanContent : String?
            if (bundle.containsKey("scanContent")) {
                __scanContent = bundle.getString("scanContent")
                // Unlike redirectUrl, scanContent rejects a stored null because the property is
                // non-null.
                if (__scanContent == null) {
                    throw IllegalArgumentException("Argument \"scanContent\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scanContent\" is missing and does not have an android:defaultValue")
            }
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                __eventName = bundle.getString("eventName")
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            // Keys are checked in the order scan, redirectUrl, scanContent, eventName, so only the
            // first missing or null one is reported.
            return ScanErrorFragmentArgs(__scan, __redirectUrl, __scanContent, __eventName)
        }

        /**
         * Reads what toSavedStateHandle writes under the same presence and null rules as
         * fromBundle, so a handle without an eventName key throws even though the property is
         * nullable.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScanErrorFragmentArgs {
            val __scan : ScanError?
            if (savedStateHandle.contains("scan")) {
                if (Parcelable::class.java.isAssignableFrom(ScanError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScanError::class.java)) {
                    __scan = savedStateHandle.get<ScanError?>("scan")
                } else {
                    throw UnsupportedOperationException(ScanError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__scan == null) {
                    throw IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue")
            }
            val __redirectUrl : String?
            if (savedStateHandle.contains("redirectUrl")) {
                __redirectUrl = savedStateHandle["redirectUrl"]
            } else {
                throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
            }
            val __scanContent : String?
            if (savedStateHandle.contains("scanContent")) {
                __scanContent = savedStateHandle["scanContent"]
                if (__scanContent == null) {
                    throw IllegalArgumentException("Argument \"scanContent\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scanContent\" is missing and does not have an android:defaultValue")
            }
            val __eventName : String?
            if (savedStateHandle.contains("eventName")) {
                __eventName = savedStateHandle["eventName"]
            } else {
                throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
            }
            return ScanErrorFragmentArgs(__scan, __redirectUrl, __scanContent, __eventName)
        }
    }
}
