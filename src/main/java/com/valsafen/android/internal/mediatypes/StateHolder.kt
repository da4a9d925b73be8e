/*
 * Exposes a mutable, nullable StateCallbacks slot that can be set or cleared.
 */
package com.valsafen.android.internal.mediatypes

interface StateHolder {
    var state: StateCallbacks?
}
