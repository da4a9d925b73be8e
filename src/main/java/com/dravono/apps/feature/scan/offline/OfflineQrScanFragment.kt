/*
 * Shows a bottom-sheet dialog for one offline scan, whose Compose content offers two actions:
 * opening OfflineScansActivity for that scan, or navigating to another destination. The scan
 * arrives through newInstance as a Serializable argument and is read lazily on first use. The
 * notifyOnDestroy flag links the parts: onViewCreated sets it, each action handler clears it after
 * dismissing, and onDestroy tells the parent's EventListener only while it is still set, so the
 * parent hears of a close only when neither action was taken.
 */
package com.dravono.apps.feature.scan.offline

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.feature.scan.databinding.FragmentOfflineQrScanBinding
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.w30.b
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class OfflineQrScanFragment : Hilt_OfflineQrScanFragment() {

    private var binding: FragmentOfflineQrScanBinding by b()

    @Inject
    lateinit var appColoringManager: AppColoringManager

    /**
     * Lazy, so the cast first runs when the open action needs it; a fragment built without
     * newInstance fails there, since requireArguments throws when there are no arguments.
     */
    private val offlineScan by lazy {
        requireArguments().getSerializable(OFFLINE_SCAN_KEY) as OfflineScan
    }

    /**
     * Stays false if the fragment is destroyed before onViewCreated, so the parent is not told of
     * a sheet that never showed its content.
     */
    private var notifyOnDestroy = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        binding = FragmentOfflineQrScanBinding.inflate(inflater, container, /*attachToRoot =*/ false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDestroy() {
        // Throws if there is no parent fragment or the parent does not implement EventListener.
        // A sheet destroyed to be recreated, as on rotation, was not dismissed.
        if (notifyOnDestroy && !requireActivity().isChangingConfigurations) {
            (requireParentFragment() as EventListener).onOfflineScanDismissed()
        }
        super.onDestroy()
    }

    // Clears the background of the dialog's container view
    override fun onStart() {
        super.onStart()
        dialog?.window?.findViewById<View>(com.valsafen.android.internal.va0.a.j.o4)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only once the view exists, so any later destroy that is not one of the two actions
        // reaches the parent.
        notifyOnDestroy = true

        binding.composeView.setContent {
            com.valsafen.android.internal.k40.b(
                appColoringManager = appColoringManager
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    com.valsafen.android.internal.cb0.a(
                        this@OfflineQrScanFragment::onOpenToQualifyClick,
                        this@OfflineQrScanFragment::onSeeMyPendingScansClick
                    )
                }
            }
        }
    }

    private fun onOpenToQualifyClick() {
        dismiss()
        // Cleared so this deliberate close does not also trigger onOfflineScanDismissed from
        // onDestroy.
        notifyOnDestroy = false

        val context = requireContext()
        startActivity(OfflineScansActivity.newIntent(context, offlineScan))
    }

    private fun onSeeMyPendingScansClick() {
        dismiss()
        notifyOnDestroy = false

        findNavController().apply {
            navigate(
                com.valsafen.android.internal.wa0.j.c()
            )
        }
    }

    companion object {

        private const val OFFLINE_SCAN_KEY = "offline_scan"

        /**
         * Stores the scan under OFFLINE_SCAN_KEY, the key the lazy offlineScan reads, so the two
         * must stay in step.
         */
        @JvmStatic
        fun newInstance(offlineScan: OfflineScan): OfflineQrScanFragment = OfflineQrScanFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable(OFFLINE_SCAN_KEY, offlineScan)
                }
            }
    }

    /**
     * The parent fragment must implement this, since onDestroy casts requireParentFragment() to
     * it.
     */
    interface EventListener {
        fun onOfflineScanDismissed()
    }
}
