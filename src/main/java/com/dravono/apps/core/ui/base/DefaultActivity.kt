/*
 * Activity base fixed to DefaultState and DefaultViewModel, which fetches the view model from an
 * activity-scoped ViewModelProvider and ignores every rendered state.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider
import com.valsafen.android.internal.base.DefaultState

abstract class DefaultActivity : MvvmActivity<DefaultState, DefaultViewModel>() {
    override fun renderState(state: DefaultState) = Unit

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)
}
