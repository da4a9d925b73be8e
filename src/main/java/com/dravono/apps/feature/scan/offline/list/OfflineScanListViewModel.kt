/*
 * Builds the screen's list state from offline scans and scanned users and runs the sync of offline
 * scans. refresh subscribes to the offline-scan stream; each emission is stored in scans and
 * triggers loadUsers, whose result onScannedUsers merges into one list with users first and scans
 * after. That merged list is kept in users and reused by the error and sync handlers. syncScans
 * runs only when scans is non-empty and no sync is running; on completion it clears isSyncing and
 * calls refresh.
 */
package com.dravono.apps.feature.scan.offline.list

import android.content.Context
import android.database.SQLException
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.c40.i
import com.valsafen.android.internal.factories.p0
import com.valsafen.android.internal.factories.r0
import com.valsafen.android.internal.scanlist.Header
import com.valsafen.android.internal.scanlist.OfflineScanWrapper
import com.valsafen.android.internal.scanlist.ScanListItem
import com.valsafen.android.internal.scanlist.ScannedUserWrapper
import com.valsafen.android.internal.r50.b1
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class OfflineScanListViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    context: Context,
    private val utilsRepository: r0,
    private val userRepository: p0,
    private val converter: ScanItemConverter
) : BaseViewModel<i<ScanListItem>>(baseDependencies) {

    /**
     * Latest emitted offline scans; empty until the first emission, so syncScans does nothing
     * before refresh has delivered scans.
     */
    private var scans: List<OfflineScanWrapper> = emptyList()
    /**
     * Despite its name, this holds the whole displayed list: scanned users, offline scans and any
     * headers.
     */
    private var users = ArrayList<ScanListItem>()
    private val usersHeader: String = context.getString(com.valsafen.android.internal.va0.a.r.ll)
    private val scansHeader: String = context.getString(com.valsafen.android.internal.va0.a.r.kl)
    private val usersHeaderIcon: Int = b1.J(context, com.valsafen.android.internal.va0.a.f.Mf)
    private val scansHeaderIcon: Int = b1.J(context, com.valsafen.android.internal.va0.a.f.U)
    private var isOfflineMode: Boolean = false

    /**
     * Set only by syncScans; while true, both refresh and syncScans return early.
     */
    private var isSyncing: Boolean = false

    init {
        // Posts an empty initial state before any data is loaded.
        postState(i())
    }

    /**
     * Users for which converter returns null are dropped, so the list may hold fewer users than
     * the repository returned.
     */
    private fun loadUsers() {
        addDisposable(
            utilsRepository.e()
                .subscribeOn(preferences.io())
                .map { scannedUsers ->
                    scannedUsers.mapNotNull { user ->
                        converter.toScanListItem(user)?.let { ScannedUserWrapper(it) }
                    }
                }
                .subscribeBy(
                    onError = ::onScannedUsersError,
                    onSuccess = ::onScannedUsers
                )
        )
    }

    private fun onDeleteError(throwable: Throwable) {
        Timber.e(throwable, "Error deleting scans")
        val newError = tracker.getErrorMessage(throwable)
        postState(state.copy(isLoading = false, error = newError))
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Error accessing offline scans")
        val newError = tracker.getErrorMessage(throwable)
        // Reposts the last merged list, so a failed scan load keeps the previous items on screen.
        postState(state.copy(items = users, isLoading = false, error = newError))
    }

    private fun onScannedUsers(scannedUsers: List<ScannedUserWrapper>) {
        users = ArrayList(scannedUsers)
        users.addAll(scans)

        // Section headers are shown only when both scanned users and offline scans are present
        if (users.size > scannedUsers.size && scannedUsers.isNotEmpty()) {
            users.add(0, Header(usersHeader, usersHeaderIcon))
            users.add(scannedUsers.size + 1, Header(scansHeader, scansHeaderIcon))
        }

        postState(state.copy(items = users, isLoading = false))
    }

    private fun onScannedUsersError(throwable: Throwable) {
        // The offline scans are still shown when users fail to load.
        users = ArrayList(scans)
        Timber.e(throwable, "Error accessing scanned users")
        val newError = tracker.getErrorMessage(throwable)
        // Loading stays on while a sync is running, because its completion will reload the list.
        postState(state.copy(items = users, isLoading = isSyncing, error = newError))
    }

    private fun onScans(newScans: List<OfflineScanWrapper>) {
        scans = newScans
        // Users are reloaded on every scan emission, so the merged list is always built from the
        // newest scans.
        loadUsers()
    }

    private fun onSyncCompleted() {
        isSyncing = false
        postState(state.copy(items = users, isLoading = false))
        // isSyncing is cleared above before this call; otherwise refresh would return early and
        // the list would not reload after the sync.
        refresh()
    }

    private fun onSyncError(throwable: Throwable) {
        Timber.e(throwable, "Error during offline scans synchronization")
        if (throwable is SQLException) {
            com.valsafen.android.internal.yz.j.b("Error syncing offline scans: \n${throwable.message}")
        }
        val newError = tracker.getErrorMessage(throwable)
        // Reposts the last merged list with the error.
        postState(state.copy(items = users, isLoading = false, error = newError))
    }

    fun refresh() {
        // Refresh is skipped during a sync; onSyncCompleted triggers it once the sync ends.
        if (isSyncing) {
            return
        }

        clearDisposables()

        addDisposable(
            utilsRepository.f()
                .subscribeOn(preferences.io())
                .map { offlineScans -> offlineScans.map { OfflineScanWrapper(it) } }
                .subscribeBy(
                    onError = ::onError,
                    onNext = ::onScans
                )
        )
    }

    fun deleteOfflineScans() {
        utilsRepository.c()
            .subscribeOn(preferences.io())
            .subscribeBy(onError = ::onDeleteError)
    }

    override fun isStateChangeAllowedFlag(): Boolean {
        return isOfflineMode
    }

    fun syncScans() {
        if (isSyncing) {
            return
        }

        // With nothing to sync, only the loading flag is cleared and no request is made.
        if (scans.isEmpty()) {
            postState(state.copy(isLoading = false))
            return
        }

        isSyncing = true
        postState(state.copy(isLoading = true))
        addDisposable(
            userRepository.U()
                .doFinally {
                    // Resets the flag on error as well, so a failed sync does not block later
                    // syncScans or refresh calls.
                    isSyncing = false
                }
                .subscribeOn(preferences.io())
                .observeOn(preferences.main())
                .subscribeBy(
                    onError = ::onSyncError,
                    onComplete = ::onSyncCompleted
                )
        )
    }
}
