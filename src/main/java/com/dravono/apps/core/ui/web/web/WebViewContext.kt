/*
 * Identifies the community or event a web view is opened for, as a Parcelable that can travel in
 * intent extras. Each subtype writes its single id string, and its CREATOR reads that string back
 * in the same order.
 */
package com.dravono.apps.core.ui.web.web

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds information about the context passed to the WebViewFragment.
 */
sealed class WebViewContext : Parcelable {

    data class Community(val communityId: String) : WebViewContext() {

        /**
         * No file descriptors are contained, hence 0.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(communityId)
        }

        public companion object CREATOR : Parcelable.Creator<Community> {
            /**
             * Reads exactly the one string that writeToParcel wrote.
             */
            override fun createFromParcel(parcel: Parcel): Community = Community(parcel.readString()!!)
            override fun newArray(size: Int): Array<Community?> = arrayOfNulls(size)
        }
    }

    data class Event(val eventId: String) : WebViewContext() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventId)
        }

        public companion object CREATOR : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event = Event(parcel.readString()!!)
            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
}
