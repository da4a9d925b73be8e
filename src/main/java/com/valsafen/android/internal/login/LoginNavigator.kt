package com.valsafen.android.internal.login

import android.app.Activity
import android.content.Intent
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.valsafen.android.internal.eventdetails.GuestModeStorage
import javax.inject.Inject

/** Where a signed-in user goes from the login page: back to the screen that asked (GuestModeStorage's screen context). */
class LoginNavigator @Inject constructor(val guestModeStorage: GuestModeStorage) {
    fun navigateBack(activity: Activity) {
        val screenContext = guestModeStorage.screenContext
        guestModeStorage.saveScreenContext(null)
        if (screenContext is ScreenContext.Event) {
            // The event tab anew, so that it loads as signed in.
            activity.startActivity(HomeActivity.getIntent(activity, R.id.home_tab_event).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        activity.finish()
    }
}
