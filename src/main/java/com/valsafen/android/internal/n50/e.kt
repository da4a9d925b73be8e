/*
 * Lists the explained permissions and parcels each one by its name, which is read back with
 * valueOf. Renaming a constant therefore breaks reading parcels written under the old name.
 */
package com.valsafen.android.internal.n50

import android.os.Parcel
import android.os.Parcelable

/** The permissions the app explains before asking for them. */
enum class e : Parcelable {
    POST_NOTIFICATION,
    CAMERA;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<e> {
        /**
         * A null or unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel): e = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<e?> = arrayOfNulls(size)
    }
}
