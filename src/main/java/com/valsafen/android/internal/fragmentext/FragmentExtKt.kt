package com.valsafen.android.internal.fragmentext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

//region Fragment hierarchy traversal

/**
 * Returns the fragment that the fragment manager associates with this view, cast to [F].
 */
inline fun <reified F : Fragment> View.findFragment(): F {
    // Because F is reified, the cast is checked. A fragment of another type throws
    // ClassCastException.
    return FragmentManager.q0(this) as F
}

//endregion
