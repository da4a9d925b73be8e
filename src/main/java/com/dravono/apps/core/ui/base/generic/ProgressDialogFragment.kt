/*
 * Shows a bare ProgressBar as a dialog that the user cannot dismiss.
 */
package com.dravono.apps.core.ui.base.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** A modal spinner shown while a request runs. */
class ProgressDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it, so the caller must dismiss it when the
        // request ends.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        fun newInstance() = ProgressDialogFragment()
    }
}
