package com.dravono.apps.core.ui.base

import com.valsafen.android.internal.base.EventRepository
import com.valsafen.android.internal.base.ExhibitorAdvertisement
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt-injected view model with no behaviour beyond BaseViewModel; used by the Default screens.
 */
@HiltViewModel
class DefaultViewModel @Inject constructor(
    baseDependencies: EventRepository
) : BaseViewModel<ExhibitorAdvertisement>(baseDependencies)
