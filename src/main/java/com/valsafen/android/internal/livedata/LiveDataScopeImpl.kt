/*
 * Implements LiveDataScope by running emit and emitSource on the main dispatcher combined with the
 * caller's context, and forwarding each call to the target.
 */
package com.valsafen.android.internal.livedata

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.d
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class LiveDataScopeImpl<T>(
    var target: d<T>,
    context: CoroutineContext
) : LiveDataScope<T> {
    /**
     * Added last, so it replaces any dispatcher in the given context, and the immediate variant
     * skips re-dispatch when already on main.
     */
    private val context = context + Dispatchers.Main.immediate

    override suspend fun emitSource(source: LiveData<T>): DisposableHandle {
        return withContext(context) {
            target.w(source)
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) {
        withContext(context) {
            target.v()
            target.r(value)
        }
    }

    /**
     * Not wrapped in withContext like the emitting methods, so it runs on the caller's thread.
     */
    override val latestValue: T?
        get() = target.f()
}
