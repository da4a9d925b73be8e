/*
 * Bottom sheet base fixed to DefaultState and DefaultViewModel, which takes the view model from a
 * provider scoped to the fragment itself and ignores rendered states.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider
import com.valsafen.android.internal.base.DefaultState

abstract class DefaultBottomSheetFragment : MvvmBottomSheetFragment<DefaultState, DefaultViewModel>() {

    override fun renderState(state: DefaultState) = Unit

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)
}
