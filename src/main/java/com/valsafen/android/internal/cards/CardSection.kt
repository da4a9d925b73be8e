package com.valsafen.android.internal.cards

/** A card listing people (e.g. the profile's common connections). */
typealias CardSection<T> = com.valsafen.android.internal.person.PeopleCard<T>
