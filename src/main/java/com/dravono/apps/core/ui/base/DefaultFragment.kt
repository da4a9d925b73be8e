/*
 * Fragment base fixed to DefaultState and DefaultViewModel, with a fragment-scoped view model and
 * a renderState that ignores every state.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.ViewModelProvider
import com.valsafen.android.internal.base.DefaultState

abstract class DefaultFragment : MvvmFragment<DefaultState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel = ViewModelProvider(this).get(DefaultViewModel::class.java)

    override fun renderState(state: DefaultState) = Unit
}
