/*
 * Declares start and stop hooks, which StateHolder keeps as nullable state.
 */
package com.valsafen.android.internal.mediatypes

interface StateCallbacks {
    fun onStart()
    fun onStop()
}
