/*
 * Sealed root of the scan list's item kinds, so the adapter's type checks stay exhaustive.
 */
package com.valsafen.android.internal.scanlist

sealed class ScanListItem
