/*
 * Wraps the object returned by f0.a(context) so that its calls a and b each run in a coroutine and
 * come back to the caller as a ListenableFuture<Unit>. The companion factory asks f0.a for a
 * manager and returns null when there is none; otherwise it returns a private implementation
 * holding that manager. Each request starts its own coroutine on Dispatchers.Default in a new
 * scope and passes the resulting Deferred to c.
 */
package com.valsafen.android.internal.customaudience

import android.content.Context
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture
import com.valsafen.android.internal.hc.f0
import com.valsafen.android.internal.hc.g0
import com.valsafen.android.internal.hc.h0
import com.valsafen.android.internal.oc.c
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.JvmStatic

/**
 * Futures adapter for the custom audience manager [f0].
 */
abstract class CustomAudienceManagerFutures {

    /**
     * Joins a custom audience asynchronously.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun joinCustomAudienceAsync(request: g0): ListenableFuture<Unit>

    /**
     * Leaves a custom audience asynchronously.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun leaveCustomAudienceAsync(request: h0): ListenableFuture<Unit>

    private class Api33Ext4JavaImpl(private val mCustomAudienceManager: f0?) :
        CustomAudienceManagerFutures() {

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        override fun joinCustomAudienceAsync(request: g0): ListenableFuture<Unit> {
            // The scope is created for this call and not kept, so nothing here can cancel the work
            // later. A failure inside a is held in the Deferred rather than thrown from this
            // method. The !! cannot fail for instances built by the factory, which passes only a
            // non-null manager.
            val joinCustomAudience =
                CoroutineScope(Dispatchers.Default).async { mCustomAudienceManager!!.a(request) }
            return joinCustomAudience.c()
        }


        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        override fun leaveCustomAudienceAsync(request: h0): ListenableFuture<Unit> {
            // Mirrors the join path, calling b with an h0 request under the same scope and
            // dispatcher rules.
            val joinCustomAudience =
                CoroutineScope(Dispatchers.Default).async { mCustomAudienceManager!!.b(request) }
            return joinCustomAudience.c()
        }
    }

    companion object {
        /**
         * Creates a [CustomAudienceManagerFutures] instance, or returns null when no
         * custom audience manager is available.
         *
         * @param context The context to use for retrieving the Privacy Sandbox CustomAudience service.
         */
        @JvmStatic
        fun a(context: Context): CustomAudienceManagerFutures? {
            // When f0.a returns null, the factory returns null, so callers must handle that case
            // before joining or leaving.
            val manager: f0? = f0.a(context)
            if (manager != null) {
                return Api33Ext4JavaImpl(manager)
            }
            return null
        }
    }
}
