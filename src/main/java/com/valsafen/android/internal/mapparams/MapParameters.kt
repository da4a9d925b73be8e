/*
 * Holds what the map screen opens with and writes it to a Parcel by hand. writeToParcel and
 * createFromParcel handle the same seven strings in the same order, so a change on one side must
 * be matched on the other. The focus place is stored as its class's simple name followed by its
 * id, and positioning params as their token and secret.
 */
package com.valsafen.android.internal.mapparams

import android.os.Parcel
import android.os.Parcelable
import com.valsafen.android.internal.t10.PositioningProviderParams

/** Where the floor plan opens with focus. */
sealed class InitialFocusPlace {
    data class Exhibitor(val id: String) : InitialFocusPlace()
    data class Place(val placeId: String) : InitialFocusPlace()
    data class Booth(val placeId: String) : InitialFocusPlace()
}

/** The event a floor plan belongs to, and its initial focus. */
data class MapEventConfig(val title: String, val eventId: String, val focusPlace: InitialFocusPlace? = null)

/** What the map screen opens with: the plan's URL, the event's positioning params (if any) and the event. */
data class MapParameters(
    val mapUrl: String,
    val providerParams: PositioningProviderParams?,
    val eventConfig: MapEventConfig,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mapUrl)
        dest.writeString(providerParams?.token)
        dest.writeString(providerParams?.secret)
        dest.writeString(eventConfig.title)
        dest.writeString(eventConfig.eventId)
        val focus = eventConfig.focusPlace
        // A null focus writes null for both the kind and the id. Renaming a focus class changes
        // the kind written here, and createFromParcel then falls back to no focus.
        dest.writeString(focus?.javaClass?.simpleName)
        dest.writeString(
            when (focus) {
                is InitialFocusPlace.Exhibitor -> focus.id
                is InitialFocusPlace.Place -> focus.placeId
                is InitialFocusPlace.Booth -> focus.placeId
                null -> null
            }
        )
    }

    companion object CREATOR : Parcelable.Creator<MapParameters> {
        override fun createFromParcel(parcel: Parcel): MapParameters {
            val mapUrl = parcel.readString()!!
            val token = parcel.readString()
            val secret = parcel.readString()
            val title = parcel.readString()!!
            val eventId = parcel.readString()!!
            val kind = parcel.readString()
            val id = parcel.readString()
            val focus = when (kind) {
                "Exhibitor" -> InitialFocusPlace.Exhibitor(id!!)
                "Place" -> InitialFocusPlace.Place(id!!)
                "Booth" -> InitialFocusPlace.Booth(id!!)
                else -> null
            }
            // Params are rebuilt only when both token and secret came back. Null providerParams
            // writes two nulls and so reads back as null.
            val params = if (token != null && secret != null) PositioningProviderParams(token, secret) else null
            return MapParameters(mapUrl, params, MapEventConfig(title, eventId, focus))
        }

        override fun newArray(size: Int): Array<MapParameters?> = arrayOfNulls(size)
    }
}
