/*
 * View model for screens with no state of their own, built by Hilt from the injected
 * BaseDependencies alone.
 */
package com.dravono.apps.core.ui.base

import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.base.DefaultState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DefaultViewModel @Inject constructor(
    baseDependencies: BaseDependencies
) : BaseViewModel<DefaultState>(baseDependencies)
