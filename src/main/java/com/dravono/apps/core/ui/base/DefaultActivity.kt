package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider
import com.valsafen.android.internal.base.ExhibitorAdvertisement

/**
 * Activity without screen state: the view model is scoped to it and renderState ignores states.
 */
abstract class DefaultActivity : MvvmActivity<ExhibitorAdvertisement, DefaultViewModel>() {
    override fun renderState(state: ExhibitorAdvertisement) = Unit

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)
}
