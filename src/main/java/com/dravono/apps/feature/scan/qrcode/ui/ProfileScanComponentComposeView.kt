/*
 * An Android view that hosts Compose content and shows the profile-scan dialog whenever the QR
 * scan view model holds a profile sheet. Because the view is not created by Hilt, it fetches the
 * ColoringManager through a singleton-component entry point. It then uses that manager to theme
 * the dialog. The dialog's three callbacks send the user's actions straight back to the same view
 * model.
 */
package com.dravono.apps.feature.scan.qrcode.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel
import com.valsafen.android.internal.coloring.ColoringManager
import com.valsafen.android.internal.components.contentInDravonoThemeFromManager
import com.valsafen.android.internal.profilescan.ProfileScanComponentDialog
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class ProfileScanComponentComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppColoringManagerEntryPoint {
        val coloringManager2: ColoringManager
    }

    /**
     * The getter looks up the entry point again on every access. The lazy property below reads it
     * only once.
     */
    private val appColoringManagerEntryPoint
        get() = EntryPointAccessors.fromApplication(
            context.applicationContext,
            AppColoringManagerEntryPoint::class.java,
        )

    /**
     * The lookup is deferred until Content first reads it, and then cached for the life of the
     * view.
     */
    private val coloringManager: ColoringManager by lazy {
        appColoringManagerEntryPoint.coloringManager2
    }

    @Composable
    override fun Content() {
        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner. That lets
        // this view share its state with other code using the same owner.
        val viewModel: QrCodeScanViewModel = viewModel()
        val profileSheetState by viewModel.profileSheetState.observeAsState()
        val profileSheet = profileSheetState?.profileSheet

        // When the state has not been emitted yet, or it holds no sheet, nothing is composed.
        // Clearing profileSheet in the view model therefore removes the dialog.
        if (profileSheet != null) {
            contentInDravonoThemeFromManager(coloringManager = coloringManager) {
                ProfileScanComponentDialog(
                    onViewProfileClick = viewModel::onProfileOverviewOpenFull,
                    onBottomSheetDismiss = viewModel::onProfileSheetClose,
                    onQualifyClick = viewModel::onProfileSheetActionDone,
                    profileSheet = profileSheet,
                )
            }
        }
    }
}
