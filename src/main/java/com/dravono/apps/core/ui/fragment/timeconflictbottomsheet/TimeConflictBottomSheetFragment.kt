/*
 * Warns in a Compose bottom sheet that a new meeting overlaps an existing one. newInstance puts
 * the conflict and the new times in the arguments, and the message combines both. The edit button
 * or a cancel reports a result to the activity through report.
 */
package com.dravono.apps.core.ui.fragment.timeconflictbottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.timeconflict.g
import com.valsafen.android.internal.timeconflict.o

/**
 * Tells that a meeting (newStartsAt to newEndsAt) overlaps another of the user's meetings. Editing
 * and closing are reported to the opening activity when it is a timeconflict.o.
 */
class TimeConflictBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on each access; throws if the conflict is missing.
     */
    private val timeConflict: TimeConflict
        get() = requireNotNull(BundleCompat.getParcelable(requireArguments(), KEY_CONFLICT, TimeConflict::class.java))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val args = requireArguments()
            setContent {
                Column(Modifier.padding(AppSpacing.medium)) {
                    Text(stringResource(R.string.time_conflict_title), style = AppColors.titleStyle)
                    // The message takes five values in order: the new start and end, then the
                    // conflicting meeting's title, start and end.
                    Text(
                        stringResource(
                            R.string.time_conflict_message,
                            args.getString(KEY_STARTS_AT), args.getString(KEY_ENDS_AT),
                            timeConflict.title, timeConflict.startsAt, timeConflict.endsAt,
                        ),
                        style = AppColors.body,
                    )
                    // Resolved during composition, since stringResource can only be called from a
                    // composable, not inside onClick.
                    val editMessage = stringResource(R.string.time_conflict_edit_message, timeConflict.title)
                    // dismiss does not call onCancel, so editing reports only its own event and
                    // not the cancel one as well.
                    TextButton(onClick = { report(com.valsafen.android.internal.c50.c(editMessage)); dismiss() }) {
                        Text(stringResource(R.string.time_conflict_edit))
                    }
                }
            }
        }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs when the user cancels the sheet by back press or outside tap, not when dismiss is
        // called.
        report(com.valsafen.android.internal.c50.e)
    }

    /**
     * When the activity is not an o, the event is dropped silently.
     */
    private fun report(event: g) {
        (activity as? o)?.X0(event)
    }

    companion object {
        private const val KEY_CONFLICT = "timeConflict"
        private const val KEY_STARTS_AT = "newStartsAt"
        private const val KEY_ENDS_AT = "newEndsAt"

        fun newInstance(timeConflict: TimeConflict, newStartsAt: String, newEndsAt: String) =
            TimeConflictBottomSheetFragment().apply {
                // Arguments survive recreation, so the sheet can rebuild its text after a
                // configuration change.
                arguments = bundleOf(KEY_CONFLICT to timeConflict, KEY_STARTS_AT to newStartsAt, KEY_ENDS_AT to newEndsAt)
            }
    }
}
