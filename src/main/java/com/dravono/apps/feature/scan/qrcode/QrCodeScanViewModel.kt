/*
 * Turns the content of a scanned QR code into screen state and one-shot effects. scan() starts a
 * coroutine that does one of three things: it saves the scan for later sync, opens a universal
 * link, or fetches the scan result with a timeout. A found person is kept in pendingScan, and its
 * qualifier forms go to qualifyButtonStateResolver, which decides between a qualify bottom sheet
 * and opening the profile directly. While a scan runs or a bottom sheet is shown, new scans are
 * ignored. openQualificationForm and onSkipQualifier depend on state stored by an earlier Found
 * result.
 */
package com.dravono.apps.feature.scan.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.appstate.AppStateManager
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.connection.ScanCodeOutcome
import com.valsafen.android.internal.deeplink.LinkValidator
import com.valsafen.android.internal.factories.SessionRepository
import com.valsafen.android.internal.factories.UtilsRepository
import com.valsafen.android.internal.livedata.MutableEventLiveData
import com.valsafen.android.internal.offlinesync.OfflineScanSyncHandler
import com.valsafen.android.internal.person2.LeadQualificationRepository
import com.valsafen.android.internal.qualification.QualifierForm
import com.valsafen.android.internal.qualification.QualifierResult
import com.valsafen.android.internal.resources.PersonWithMeeting
import com.valsafen.android.internal.scanning.PendingScan
import com.valsafen.android.internal.scanning.QualifyBottomSheet
import com.valsafen.android.internal.scanning.ScanViewState
import com.valsafen.android.internal.scanresources.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withTimeout

@HiltViewModel
class QrCodeScanViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val userRepository: SessionRepository,
    private val appStateManager: AppStateManager,
    private val converter: ScanResultMapper,
    private val utilityRepository: UtilsRepository,
    private val leadQualificationRepository: LeadQualificationRepository,
    private val offlineScanSyncHandler: OfflineScanSyncHandler,
    private val linkValidator: LinkValidator,
    private val stringResourceProvider: PersonWithMeeting,
    private val qualifyButtonStateResolver: QualifyButtonStateResolver,
) : BaseViewModel<ScanViewState>(baseDependencies) {

    /**
     * One-shot events, such as navigation, dialogs and messages, are emitted here and exposed
     * read-only through effects. Screen state goes through postState instead.
     */
    private val mutableEffects = MutableEventLiveData<ScanResult2>()
    val effects: LiveData<ScanResult2> = mutableEffects

    /**
     * Holds the coroutine started by the latest scan() call, so that cancelScanJob can cancel it.
     */
    private var scanJob: Job? = null
    /**
     * Together with the bottom sheet in state, this flag drives isBusy. It is set before the job
     * launches and reset when the job ends.
     */
    private var isScanInProgress = false

    // Pending scan state
    private var pendingScan: PendingScan? = null
    /**
     * Overwritten by each getQualifierForms call that has a connection id. A failed fetch stores
     * null. A SelfUser result returns early and leaves the previous value in place.
     */
    private var qualifierResult: QualifierResult<QualifierForm>? = null

    override fun onInit() {
        super.onInit()
        val initialState = ScanViewState(
            isLoading = false,
        )
        postState(initialState)
    }

    fun scan(content: String?, eventId: String) {
        // Ignore scanning if the data is missing, a scan is in progress or a bottom sheet is shown
        if (content == null || isBusy()) return

        cancelScanJob()
        isScanInProgress = true

        scanJob = viewModelScope.launch {
            // Being offline is checked first. When offline, even a universal link is stored as an
            // offline scan rather than opened.
            if (!appStateManager.isOnline()) {
                saveOfflineScanImmediatelyAndOpenDialog(content, eventId)
            } else if (linkValidator.isUniversalLink(content)) {
                mutableEffects.emit(ScanResult2.ScanEffect.OpenUniversalLink(content))
            } else {
                scanCode(content, eventId)
            }
            isScanInProgress = false
        }
        // An exception or a cancellation ends the job without reaching the line above.
        scanJob?.invokeOnCompletion { isScanInProgress = false }
    }

    /**
     * Earlier pending offline scans are synced before this one is saved. Only a failure of the
     * save itself is caught and shown as a message.
     */
    private suspend fun saveOfflineScanImmediatelyAndOpenDialog(content: String, eventId: String) {
        // Sync previous pending scans
        offlineScanSyncHandler.syncPendingScans()
        runCatching {
            utilityRepository.saveOfflineScan(content, eventId)
        }.onSuccess { offlineScan ->
            mutableEffects.emit(
                ScanResult2.ScanEffect.ShowOfflineScanDialog(
                    offlineScan,
                ),
            )
        }.onFailure { showError(it) }
    }

    private suspend fun scanCode(content: String, eventId: String) {
        // Every path out of scanCode posts isLoading = false: the failure branch, showScanError,
        // showScanResult and the bottom sheet state.
        postState(state.copy(isLoading = true))
        runCatching {
            // With TIMEOUT_SECONDS = 2, a fetch still running after two seconds throws a timeout
            // exception. runCatching catches it, and it is shown through showError.
            withTimeout(TIMEOUT_SECONDS.toDuration(DurationUnit.SECONDS)) {
                userRepository.fetchScanResult(content, eventId).await()
            }
        }
            .onSuccess { scanResult ->
                handleScanCodeResult(scanResult, content, eventId)
            }
            .onFailure {
                showError(it)
                postState(state.copy(isLoading = false))
            }
    }

    private suspend fun handleScanCodeResult(
        resultData: ScanCodeOutcome,
        content: String,
        eventId: String,
    ) {
        when (resultData) {
            is ScanCodeOutcome.Found -> {
                val pending = PendingScan(resultData, eventId)
                pendingScan = pending
                // Only non-self scans are saved as scanned users. This happens before the
                // qualifier forms are fetched.
                if (resultData.isNotSelfUser()) utilityRepository.saveScannedUser(converter.mapScanResult(resultData, eventId))

                val action = getQualifiersAction(resultData, eventId)
                // A bottom sheet in state makes isBusy true. It stays true until the sheet is
                // dismissed, skipped or used to open the form.
                if (action is QualifyNavigation.ShowBottomSheetWithAction) {
                    postState(
                        state.copy(
                            isLoading = false,
                            bottomSheet = QualifyBottomSheet(
                                message = getScanMessage(resultData),
                                person = converter.mapScanResultPerson(resultData),
                                action = action.mainAction,
                            ),
                        ),
                    )
                } else if (action == QualifyNavigation.RedirectToProfileDirectly) {
                    // Scanning your own code gives no success toast; the profile opens anyway.
                    if (resultData.isNotSelfUser()) {
                        mutableEffects.emit(
                            ScanResult2.ShowMessage(
                                stringResourceProvider.getString(R.string.scan_success),
                            ),
                        )
                    }
                    showScanResult(pending)
                }
            }

            is ScanCodeOutcome.Failure -> {
                // The raw content is passed along with the failure so that the error screen can
                // show it.
                val error = converter.mapScanCodeFailure(resultData.codeFailure, content)
                showScanError(error)
            }

            is ScanCodeOutcome.Unknown -> {
                showScanError(
                    ScanResult3.UnknownCode(redirectUrl = null, content = content),
                )
            }
        }
    }

    private fun getScanMessage(resultData: ScanCodeOutcome.Found): String {
        return when (resultData) {
            is ScanCodeOutcome.Found.SelfUser -> {
                stringResourceProvider.getString(
                    R.string.scan_own_code,
                )
            }

            is ScanCodeOutcome.Found.ConnectionContact2,
            is ScanCodeOutcome.Found.EventPerson,
            is ScanCodeOutcome.Found.PublicUser2,
            -> stringResourceProvider.getString(
                R.string.scan_success,
            )
        }
    }

    /**
     * This when is exhaustive over the Found subtypes, so a new subtype fails to compile until it
     * is classified here.
     */
    private fun ScanCodeOutcome.Found.isNotSelfUser() =
        when (this) {
            is ScanCodeOutcome.Found.ConnectionContact2,
            is ScanCodeOutcome.Found.EventPerson,
            is ScanCodeOutcome.Found.PublicUser2,
            -> true

            is ScanCodeOutcome.Found.SelfUser -> false
        }

    private fun showScanError(scanError: ScanResult3) {
        // Clearing the bottom sheet here releases the isBusy gate, so the next scan can proceed.
        postState(state.copy(isLoading = false, bottomSheet = null))
        mutableEffects.emit(
            ScanResult2.ScanEffect.RedirectToError(
                scanError,
            ),
        )
    }

    /**
     * The throwable is turned into user-facing text by the inherited tracker.
     */
    private fun showError(throwable: Throwable) {
        mutableEffects.emit(
            ScanResult2.ShowMessage(
                tracker.getErrorMessage(throwable),
            ),
        )
    }

    private suspend fun getQualifierForms(
        resultData: ScanCodeOutcome.Found,
        eventId: String,
    ): QualifierResult<QualifierForm>? {
        // A SelfUser has no connection id, so the resolver receives null forms.
        val connectionId = resultData.connectionIdOrNull ?: return null
        qualifierResult = runCatching {
            leadQualificationRepository.fetchQualifierForms(eventId, connectionId)
        }.getOrNull()
        return qualifierResult
    }

    private suspend fun getQualifiersAction(
        resultData: ScanCodeOutcome.Found,
        eventId: String,
    ): QualifyNavigation {
        return qualifyButtonStateResolver.resolve(
            getQualifierForms(resultData, eventId),
        )
    }

    /**
     * Picks the id used for qualification from each Found subtype. Scanning your own code gives
     * null.
     */
    private val ScanCodeOutcome.Found.connectionIdOrNull: String?
        get() = when (this) {
            is ScanCodeOutcome.Found.ConnectionContact2 -> connectionContact.id
            is ScanCodeOutcome.Found.EventPerson -> personInfo.id
            is ScanCodeOutcome.Found.PublicUser2 -> publicUser.id
            is ScanCodeOutcome.Found.SelfUser -> null
        }

    /**
     * Opens the qualification form for the pending scan, if the scanned result has a connection id.
     */
    fun openQualificationForm() {
        // requireNotNull throws IllegalArgumentException if no forms were fetched or the fetch
        // failed. The event id comes from the qualifier result, not from pendingScan.
        val qualifierResult = requireNotNull(qualifierResult)
        val eventId = qualifierResult.eventId
        val pending = requireNotNull(pendingScan)
        // Without a connection id this returns early, leaving the bottom sheet open.
        val connectionId = pending.result.connectionIdOrNull ?: return
        mutableEffects.emit(
            ScanResult2.ScanEffect.OpenQualificationForm(
                eventId = eventId,
                connectionId = connectionId,
            ),
        )
        postState(state.copy(isLoading = false, bottomSheet = null))
    }

    fun onSkipQualifier() {
        // Throws if no Found result has been stored yet. Otherwise it opens the profile and closes
        // the sheet, as in the direct-redirect path.
        val pending = requireNotNull(pendingScan)
        showScanResult(pending)
    }

    fun dismissBottomSheet() {
        // Only the sheet is cleared. pendingScan and qualifierResult stay as they are until the
        // next Found result.
        postState(state.copy(bottomSheet = null))
    }

    private fun showScanResult(data: PendingScan) {
        mutableEffects.emit(
            ScanResult2.ScanEffect.OpenProfile(
                converter.mapScanResult(data.result, data.eventId),
            ),
        )
        postState(state.copy(isLoading = false, bottomSheet = null))
    }

    /**
     * A scan is refused while a job is running or a bottom sheet is visible. This stops repeated
     * camera frames from starting duplicate lookups.
     */
    private fun isBusy() = isScanInProgress || state.bottomSheet != null

    /**
     * The reference is cleared so that a finished or cancelled job is not cancelled again.
     */
    private fun cancelScanJob() {
        scanJob?.cancel()
        scanJob = null
    }

    private companion object {
        /**
         * The timeout, in seconds, for the online scan lookup in scanCode.
         */
        private const val TIMEOUT_SECONDS = 2L
    }
}
