/*
 * Builds the scan-error dialog from its navigation arguments. The error kind picks the title and
 * the scanned content is the message. A neutral button that opens the redirect link is added only
 * when a URL is given.
 */
package com.dravono.apps.feature.scan.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dravono.apps.android.R

/** Why a scanned code opened no profile, with the scanned content and, when the server gave one, a link to read more. */
class ScanErrorFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = ScanErrorFragmentArgs.fromBundle(requireArguments())
        val title = when (args.scan) {
            ScanError.UNKNOWN_CODE -> R.string.scan_error_unknown_code
            ScanError.SCAN_NOT_AVAILABLE -> R.string.scan_error_not_available
        }
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(args.scanContent)
            .setPositiveButton(android.R.string.ok, null)
        // The link is opened with ACTION_VIEW, so whichever app handles the URL receives it.
        args.redirectUrl?.let { url ->
            builder.setNeutralButton(R.string.scan_error_more) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        return builder.create()
    }

    companion object {
        /**
         * newInstance stores the arguments in the fragment's bundle, where onCreateDialog reads
         * them back.
         */
        fun newInstance(args: ScanErrorFragmentArgs) = ScanErrorFragment().apply { arguments = args.toBundle() }
    }
}
