package com.dravono.apps.core.ui.base

import android.content.Context
import android.widget.Toast
import com.dravono.apps.android.R
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.core.ui.web.web.WebViewContext

/**
 * What every Mvvm screen does with the events BaseViewModel sends: the login guard opens the login
 * page, the attendance guard is told as a message, a registration opens its page in the web view. Navigate and
 * EventSelected belong to the screens that send them.
 */
internal fun Context.onBaseViewEvent(event: ViewEvent) {
    when (event) {
        is ViewEvent.LoginRequired -> startActivity(LoginWebViewActivity.newIntent(this))
        is ViewEvent.Feedback -> Toast.makeText(
            this,
            when (event.feedback) {
                is RegistrationFeedback.Processing -> R.string.core_registration_processing
                is RegistrationFeedback.Failure -> R.string.core_registration_failure
                is RegistrationFeedback.Unknown -> R.string.core_registration_unknown
            },
            Toast.LENGTH_LONG
        ).show()
        is ViewEvent.Registration -> startActivity(
            WebViewActivity.newIntent(
                this,
                event.target.url,
                title = null,
                webViewContext = WebViewContext.Event(event.target.eventId)
            )
        )
        is ViewEvent.Navigate, is ViewEvent.EventSelected -> Unit
        is ViewEvent.NavigateBack -> (this as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
