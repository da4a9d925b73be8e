package com.valsafen.android.internal.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/** How a bottom-sheet menu behaves: whether choosing an item closes it. */
data class BottomSheetMenuOptions(val dismissOnSelection: Boolean)

/** The choices of the bottom-sheet menus a fragment shows in its child fragment manager. */
object BottomSheetMenuResults {
    const val KEY_PAYLOAD = "payload"
    const val KEY_ITEM_ID = "itemId"

    /** [onItemSelected] gets the sheet's payload and the chosen menu item id of every sheet shown under [requestKeyPrefix]. */
    inline fun <reified P : Parcelable> listen(
        fragment: Fragment,
        requestKeyPrefix: String,
        crossinline onItemSelected: (P, Int) -> Unit,
    ) {
        fragment.childFragmentManager.setFragmentResultListener(requestKeyPrefix, fragment) { _, result: Bundle ->
            val payload = BundleCompat.getParcelable(result, KEY_PAYLOAD, P::class.java) ?: return@setFragmentResultListener
            onItemSelected(payload, result.getInt(KEY_ITEM_ID))
        }
    }
}
