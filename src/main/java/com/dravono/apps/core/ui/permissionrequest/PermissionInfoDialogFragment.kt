/*
 * Shows a full-screen dialog that explains one permission type and, on confirmation, passes the
 * matching Android permission string to the host. The arguments bundle carries only the permission
 * type, while the two callbacks live on the instance and are set by newInstance. createDialogView
 * builds a ComposeView whose content recomposes whenever applyColoring updates coloringState. Each
 * of the two lambdas given to c dismisses the dialog first and then calls either
 * onPermissionRequested or onDismissDialogListener. onStart stretches the window to fill the
 * screen and sets its background.
 */
package com.dravono.apps.core.ui.permissionrequest

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.n50.c
import com.valsafen.android.internal.n50.e
import com.valsafen.android.internal.r50.b1
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseThemedDialogFragment::class)
class PermissionInfoDialogFragment : Hilt_PermissionInfoDialogFragment() {

    companion object {
        private const val permissionTypeKey = "KEY_PERMISSION_TYPE"

        fun newInstance(
            permissionType: e,
            onRequestSinglePermission: (permission: String) -> Unit = {},
            onDismissDialogListener: () -> Unit = {}
        ): PermissionInfoDialogFragment {
            // Callbacks are kept on the instance, not in the arguments, so a restored dialog has
            // none until its host sets them again.
            return PermissionInfoDialogFragment().apply {
                arguments = createArguments(permissionType)
                this.onRequestSinglePermission = onRequestSinglePermission
                this.onDismissDialogListener = onDismissDialogListener
            }
        }

        private fun createArguments(permissionType: e) = Bundle().apply {
            putParcelable(permissionTypeKey, permissionType)
        }
    }

    var onRequestSinglePermission: (permission: String) -> Unit = { }
    var onDismissDialogListener: () -> Unit = { }

    @Inject
    lateinit var permissionDataConverter: com.valsafen.android.internal.o50.a

    /**
     * Read lazily from the arguments on first use. A missing key fails the require with
     * IllegalArgumentException, and a null value fails requireNotNull. API 33 and later use the
     * typed getParcelable, while older releases use the deprecated untyped overload followed by
     * the cast.
     */
    private val permissionType: e by lazy {
        val bundle = requireArguments()
        require(bundle.containsKey(permissionTypeKey))
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(permissionTypeKey, e::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(permissionTypeKey)
        }
        requireNotNull(parcelable) as e
    }

    /**
     * Latest coloring applied to this dialog.
     */
    private val coloringState = mutableStateOf<AppColoring?>(null)

    /**
     * Storing the coloring in Compose state makes content that is already on screen recompose with
     * it. Until this runs, the content falls back to AppColoring.DEFAULT.
     */
    override fun applyColoring(coloring: AppColoring) {
        super.applyColoring(coloring)
        coloringState.value = coloring
    }

    override fun createDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        val permissionData = permissionDataConverter.a(permissionType)
        val dialog = this@PermissionInfoDialogFragment
        val lifecycle = dialog.viewLifecycleOwner.lifecycle
        // Disposes the composition when the dialog's view lifecycle is destroyed, not merely when
        // the ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycle))
        setContent {
            contentInAppTheme(coloring = coloringState.value ?: com.valsafen.android.internal.coloring.AppColoring.DEFAULT) {
                c(
                    permissionData,
                    {
                        // The dialog is dismissed before the request is forwarded. The safe call
                        // covers the case where the fragment currently has no dialog.
                        this@PermissionInfoDialogFragment.dialog?.dismiss()
                        onPermissionRequested()
                    },
                    {
                        this@PermissionInfoDialogFragment.dialog?.dismiss()
                        onDismissDialogListener.invoke()
                    }
                )
            }
        }
    }

    /**
     * InlinedApi is suppressed because POST_NOTIFICATIONS is only defined from API 33.
     */
    @SuppressLint("InlinedApi")
    private fun onPermissionRequested() {
        // Only POST_NOTIFICATION maps to a permission string. For any other type, confirming just
        // dismisses the dialog and onRequestSinglePermission is never called.
        when (permissionType) {
            e.POST_NOTIFICATION -> {
                onRequestSinglePermission.invoke(Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> {}
        }
    }

    /**
     * Done in onStart because the dialog's window exists by then. MATCH_PARENT in both directions
     * makes the dialog cover the whole screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Touches outside the dialog no longer cancel it, so it closes through its own buttons
        // instead.
        dialog?.setCanceledOnTouchOutside(false)
        val currentDialog = dialog
        val window = currentDialog?.window
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(b1.J(requireContext(), com.valsafen.android.internal.v20.f.f_2.Ie)))
    }
}
