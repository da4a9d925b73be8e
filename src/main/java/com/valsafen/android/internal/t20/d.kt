package com.valsafen.android.internal.t20

import com.valsafen.android.internal.graphql.ResponseException

/** A backend error that names its reason by a code (a(), e.g. "NOT_ALLOWED"). */
class d(private val code: String, data: Any?, message: String) : ResponseException(data, message) {
    fun a(): String = code
}
