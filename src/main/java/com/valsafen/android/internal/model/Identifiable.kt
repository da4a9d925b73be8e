/*
 * Declares a single string id that implementing types must expose.
 */
package com.valsafen.android.internal.model

interface Identifiable {
    val id: String
}
