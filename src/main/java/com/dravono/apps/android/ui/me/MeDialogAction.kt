/*
 * Names the three dialogs the Me screen can request by setting the dialog field of its state.
 */
package com.dravono.apps.android.ui.me

sealed class MeDialogAction {

    object LogOutDialog : MeDialogAction()

    object DeleteAccountDialog : MeDialogAction()

    object ClearCacheDialog : MeDialogAction()

}
