/*
 * Makes the time package's DateProvider reachable under this package.
 */
package com.valsafen.android.internal.dates

typealias DateProvider = com.valsafen.android.internal.time.DateProvider
