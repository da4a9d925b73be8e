/*
 * Carries a list of parcelable items through navigation in two forms. In a Bundle or
 * SavedStateHandle it is stored as the list itself. In a route string the list is written into a
 * Parcel, marshalled to bytes and encoded in URL-safe base64 without wrapping or padding. The item
 * class's static CREATOR is read once by reflection and rebuilds the items on parse. A null list
 * becomes the literal text "null" and back.
 */
package com.valsafen.android.internal.navtype

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.valsafen.android.internal.event.EventRef
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo

/** A list of parcelable items as a route argument: the parcelled list, base64 (URL-safe) in the route. */
class ParcelableArrayListNavType<T : Parcelable>(type: Class<T>) : DestinationsNavType<ArrayList<T>?>() {

    /**
     * Reading the field throws at construction if the class has no public static CREATOR, and the
     * cast to Parcelable.Creator<T> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val creator = type.getField("CREATOR").get(null) as Parcelable.Creator<T>

    override fun put(bundle: Bundle, key: String, value: ArrayList<T>?) = bundle.putParcelableArrayList(key, value)

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): ArrayList<T>? = bundle.getParcelableArrayList(key)

    override fun parseValue(value: String): ArrayList<T>? {
        if (value == NULL) return null
        val bytes = Base64.decode(value, FLAGS)
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // the list is read back.
            parcel.setDataPosition(0)
            parcel.createTypedArrayList(creator)
        } finally {
            parcel.recycle()
        }
    }

    override fun serializeValue(value: ArrayList<T>?): String {
        if (value == null) return NULL
        val parcel = Parcel.obtain()
        return try {
            parcel.writeTypedList(value)
            Base64.encodeToString(parcel.marshall(), FLAGS)
        } finally {
            parcel.recycle()
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ArrayList<T>? = savedStateHandle[key]

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: ArrayList<T>?) {
        savedStateHandle[key] = value
    }

    private companion object {
        const val NULL = "null"
        const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}

val eventArrayListNavType = ParcelableArrayListNavType(EventRef::class.java)
val exhibitorArrayListNavType = ParcelableArrayListNavType(SimpleExhibitorInfo::class.java)
