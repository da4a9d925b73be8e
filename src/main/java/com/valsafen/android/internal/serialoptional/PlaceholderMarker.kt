/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valsafen.android.internal.serialoptional

class PlaceholderMarker
