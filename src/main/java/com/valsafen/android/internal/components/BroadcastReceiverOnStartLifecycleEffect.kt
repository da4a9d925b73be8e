package com.valsafen.android.internal.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/**
 * Registers a broadcast receiver on start and unregisters it on stop.
 * @param action action filter. See [IntentFilter].
 * @param broadcastPermission broadcasting permission. Optional. See [Context.registerReceiver].
 * @param onReceive The received broadcast callback.
 */
@Composable
fun receiveBroadcastOnStart(action: String, broadcastPermission: String?, onReceive: () -> Unit) {
    val context: Context = LocalContext.current
    // The remembered receiver always calls the latest callback.
    val currentOnReceive by rememberUpdatedState(onReceive)
    // The receiver is remembered so that the instance passed to unregisterReceiver is the same one
    // registered on start. A new instance per recomposition would never be unregistered.
    val broadcastReceiver: BroadcastReceiver =
        remember {
            object : BroadcastReceiver () {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    // The intent and context are ignored: every broadcast matching the action
                    // fires the callback, and no extras are passed on.
                    currentOnReceive()
                }
            }
        }

    // The actual logic for registering and unregistering the BroadcastReceiver.
    StartStopLifecycleEffect(onStart = {
        context.registerReceiver(
            broadcastReceiver,
            IntentFilter(action),
            broadcastPermission,
            null
        )
    }, onStop = { context.unregisterReceiver(broadcastReceiver) })
}
