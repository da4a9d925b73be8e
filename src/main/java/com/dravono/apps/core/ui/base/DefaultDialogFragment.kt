package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider
import com.valsafen.android.internal.base.ExhibitorAdvertisement

/**
 * The view model is scoped to this dialog, not its activity; states are ignored.
 */
abstract class DefaultDialogFragment : MvvmDialogFragment<ExhibitorAdvertisement, DefaultViewModel>() {

    override fun renderState(state: ExhibitorAdvertisement) = Unit

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)
}
