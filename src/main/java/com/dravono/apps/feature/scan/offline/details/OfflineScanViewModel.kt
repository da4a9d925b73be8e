package com.dravono.apps.feature.scan.offline.details

import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.factories.UtilsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

/** One offline scan's details: the edits made on the screen, and the save that stores them on the device. */
@HiltViewModel
class OfflineScanViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val utilsRepository: UtilsRepository,
) : BaseViewModel<DefaultState>(baseDependencies) {

    /** The scan as last edited, not stored yet. */
    var editedScan: OfflineScan? = null
        private set

    fun updateScan(scan: OfflineScan) {
        editedScan = scan
    }

    fun saveScan(scan: OfflineScan) {
        addDisposable(
            Completable.fromAction { utilsRepository.updateOfflineScan(scan) }
                .subscribeOn(preferences.io())
                .subscribeBy(onError = { Timber.e(it, "Error saving offline scan") }),
        )
    }
}
