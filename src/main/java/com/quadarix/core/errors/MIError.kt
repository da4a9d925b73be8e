package com.quadarix.core.errors

/**
 * An SDK error: [code] names what failed (e.g. 1003 app config, 1007 venues), [status] is the HTTP status of
 * the failed request (0 when no answer came).
 */
class MIError(val code: Int, val status: Int = 0, val message: String? = null) {

    constructor(error: MIErrorEnum, message: String) : this(error.code, 0, message)

    override fun toString() = "MIError(code=$code, status=$status${message?.let { ", $it" } ?: ""})"
}

enum class MIErrorEnum(val code: Int) {
    UNKNOWN_ERROR(1),
}
