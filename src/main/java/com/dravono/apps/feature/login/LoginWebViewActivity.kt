package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.web.web.BaseWebViewActivity
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.links.LoginLinkGenerator
import com.valsafen.android.internal.login.LoginNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The sign-in service's login page in the web view. Its redirect to the app's callback address carries the refresh
 * token: the token is kept and the navigator goes back to the screen that asked.
 */
@AndroidEntryPoint(BaseWebViewActivity::class)
class LoginWebViewActivity : Hilt_LoginWebViewActivity<DefaultState, LoginViewModel>() {

    @Inject
    lateinit var loginLinkGenerator: LoginLinkGenerator

    @Inject
    lateinit var navigator: LoginNavigator

    override fun getUrl(): String = loginLinkGenerator.loginLink()

    override fun createViewModel(): LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

    override fun renderState(state: DefaultState) {
        // no-op
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        if (!url.startsWith(LoginLinkGenerator.CALLBACK_URL)) return false
        Uri.parse(url).getQueryParameter(LoginLinkGenerator.REFRESH_TOKEN)?.let { token ->
            viewModel.onLoggedIn(token)
            navigator.navigateBack(this)
        }
        return true
    }

    override fun onDestroy() {
        // A login page left without signing in drops the screen that asked, so the next sign-in returns to its own.
        if (isFinishing) navigator.guestModeStorage.saveScreenContext(null)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, LoginWebViewActivity::class.java).putExtras(createArgs(title = null, displayToolbar = true))
    }
}
