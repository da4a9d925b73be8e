/*
 * Renders a menu resource as a bottom sheet list and returns the picked item as a fragment result.
 * create stores the menu, payload, request key and dismiss option in the arguments, onCreateView
 * builds one clickable row per item, and a click sends the payload and item id to the parent
 * fragment manager.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsafen.android.internal.bottomsheet.BottomSheetMenuOptions
import com.valsafen.android.internal.bottomsheet.BottomSheetMenuResults

/**
 * A menu as a bottom sheet: one row per item. The chosen item id goes back with the payload as a fragment result
 * under the request key prefix (see [BottomSheetMenuResults.listen]).
 */
class BottomSheetMenuResultFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        // PopupMenu here only supplies an empty Menu to inflate into; the popup itself is never
        // shown.
        val menu = PopupMenu(context, View(context)).menu
        requireActivity().menuInflater.inflate(args.getInt(KEY_MENU), menu)
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Converts 16dp to pixels: at density 2.0 this is 32px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        menu.forEach { item ->
            rows.addView(TextView(context).apply {
                text = item.title
                setPadding(padding, padding, padding, padding)
                setOnClickListener { onItemSelected(item.itemId) }
            })
        }
        return rows
    }

    private fun onItemSelected(itemId: Int) {
        val args = requireArguments()
        // The payload is read back from the arguments, so the result carries what create was
        // given, even after recreation.
        val payload = BundleCompat.getParcelable(args, BottomSheetMenuResults.KEY_PAYLOAD, Parcelable::class.java)
        // Throws when the arguments lack the key prefix; the result goes to the parent fragment
        // manager under that key.
        parentFragmentManager.setFragmentResult(
            requireNotNull(args.getString(KEY_PREFIX)),
            bundleOf(BottomSheetMenuResults.KEY_PAYLOAD to payload, BottomSheetMenuResults.KEY_ITEM_ID to itemId),
        )
        // Without dismissOnSelection the sheet stays open, and each further click sends another
        // result.
        if (args.getBoolean(KEY_DISMISS)) dismiss()
    }

    companion object {
        private const val KEY_MENU = "menu"
        private const val KEY_PREFIX = "requestKeyPrefix"
        private const val KEY_DISMISS = "dismissOnSelection"

        fun create(
            @MenuRes menu: Int,
            payload: Parcelable,
            requestKeyPrefix: String,
            options: BottomSheetMenuOptions,
        ) = BottomSheetMenuResultFragment().apply {
            arguments = bundleOf(
                KEY_MENU to menu,
                BottomSheetMenuResults.KEY_PAYLOAD to payload,
                KEY_PREFIX to requestKeyPrefix,
                KEY_DISMISS to options.dismissOnSelection,
            )
        }
    }
}
