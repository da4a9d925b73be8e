package com.valsafen.android.internal.fragmentext

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Sets a fragment result listener for the given requestKey on the parent fragment manager,
 * with this [Fragment] as its owner.
 */
fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: (String, Bundle) -> Unit,
) {
    // All four helpers go through parentFragmentManager. A listener registered here and a result
    // set from another fragment only meet if both fragments share the same parent manager and
    // requestKey.
    parentFragmentManager.c(requestKey, this) { key, bundle ->
        listener(key, bundle)
    }
}

/**
 * Clear a fragment result listener registered using [setFragmentResultListener].
 */
fun Fragment.clearFragmentResultListener(requestKey: String) {
    // Only this requestKey's listener is removed.
    parentFragmentManager.b(requestKey)
}

/**
 * Set a fragment result for the given key.
 *
 * A result can be cleared using [clearFragmentResult].
 *
 * To listen for results, use [setFragmentResultListener].
 */
fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    // The result bundle is stored under requestKey in the parent manager.
    parentFragmentManager.a(requestKey, result)
}

/**
 * Clear a fragment result set using [setFragmentResult].
 */
fun Fragment.clearFragmentResult(requestKey: String) {
    parentFragmentManager.d(requestKey)
}
