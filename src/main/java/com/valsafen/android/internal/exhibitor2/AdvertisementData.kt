package com.valsafen.android.internal.exhibitor2

/** The event's advert under the name the event screen uses. */
typealias AdvertisementData = com.valsafen.android.internal.eventdata.Advertisement
