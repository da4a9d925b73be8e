package com.dravono.apps.feature.login

import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.base.StoredSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The login page's view model: keeps the refresh token the sign-in service handed back. */
@HiltViewModel
class LoginViewModel @Inject constructor(
    repository: BaseDependencies,
    private val session: StoredSessionManager,
) : BaseViewModel<DefaultState>(repository) {
    fun onLoggedIn(refreshToken: String) {
        session.signIn(refreshToken)
    }
}
