package com.valsafen.android.internal.input

import com.apollographql.apollo3.api.Optional

/** A value handed to a GraphQL input field: present when given, absent when null. */
fun <T : Any> T?.toInput(): Optional<T> = Optional.presentIfNotNull(this)
