package com.dravono.apps.android.ui.me

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.R
import com.dravono.apps.android.ui.contacts.ContactsActivity
import com.dravono.apps.core.ui.base.MvvmFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.bz.b
import com.valsafen.android.internal.components.contentInAppThemeFromManager
import com.valsafen.android.internal.injection.BuildConfig
import com.valsafen.android.internal.language.BackendLanguage
import com.valsafen.android.internal.mecomponents.MeScreen
import com.valsafen.android.internal.ratinglabel.RatingViewEvent
import com.valsafen.android.internal.settings2.SettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import com.valsafen.android.internal.mecomponents.MeEvent as MeItemEvent

/**
 * The Me tab: MeViewModel's rows in MeScreen. Rows and dialogs go to the view model; its events open
 * links in the in-app web view and the settings; logging out ends the stored session here.
 */
@AndroidEntryPoint(MvvmFragment::class)
internal class MeFragment : Hilt_MeFragment<MeState, MeViewModel>() {

    private val screenState = mutableStateOf<MeState?>(null)

    /**
     * Set when the log-out dialog was just closed, so a Logout that follows at once (the dialog's confirm) confirms it;
     * cleared on the next turn of the main loop, so a cancel confirms nothing.
     */
    private var logOutConfirmed = false

    private val settings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == SettingsActivity.RESULT_DELETE_ACCOUNT) viewModel.showDeleteAccountDialog()
        result.data?.getStringExtra(SettingsActivity.EXTRA_LANGUAGE)?.let { viewModel.changeLanguage(BackendLanguage.valueOf(it)) }
    }

    override fun createViewModel(): MeViewModel = ViewModelProvider(this)[MeViewModel::class.java]

    override fun renderState(state: MeState) {
        screenState.value = state
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return ComposeView(context).apply {
            setContent {
                contentInAppThemeFromManager(appColoringManager = appColoringManager) {
                    screenState.value?.let { state ->
                        MeScreen(
                            meComponents = state.components,
                            maskIndicator = false,
                            showWhiteLabel = false,
                            appVersion = version,
                            // MeScreen draws no dialog for DeleteAccountDialog, as its previews use it.
                            meDialogState = state.dialog ?: MeDialogAction.DeleteAccountDialog,
                            onItemClicked = ::onItemClicked,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.meEvents.observe(viewLifecycleOwner, ::onMeEvent)
        viewModel.b()
    }

    private fun onItemClicked(event: MeItemEvent) {
        when (event) {
            MeItemEvent.Settings -> viewModel.showSettings()
            MeItemEvent.Profile -> viewModel.showShareProfile()
            MeItemEvent.Login -> startActivity(LoginWebViewActivity.newIntent(requireContext()))
            MeItemEvent.Contacts -> startActivity(ContactsActivity.newIntent(requireContext()))
            MeItemEvent.ResourceCenter -> viewModel.onLinkClicked(b.RESOURCE_CENTER)
            MeItemEvent.ContactAppSupport -> viewModel.onLinkClicked(b.CONTACT_US)
            MeItemEvent.LegalNotice -> viewModel.onLinkClicked(b.LEGAL_NOTICE)
            MeItemEvent.TermsAndConditions -> viewModel.onLinkClicked(b.TERMS_OF_USE)
            MeItemEvent.PrivacyPolicy -> viewModel.onLinkClicked(b.PRIVACY_POLICY)
            MeItemEvent.CookiesPolicy -> viewModel.onLinkClicked(b.COOKIE_POLICY)
            // The dialog state that MeScreen draws the rating prompt for.
            MeItemEvent.RateTheApp -> viewModel.showClearCacheDialog()
            MeItemEvent.Logout -> if (logOutConfirmed) viewModel.logOut() else viewModel.showLogOutDialog()
            MeItemEvent.DismissDialog, MeItemEvent.DismissRatingDialog, is MeItemEvent.RatingEventReceived -> {
                logOutConfirmed = viewModel.state.dialog == MeDialogAction.LogOutDialog && event == MeItemEvent.DismissDialog
                if (logOutConfirmed) view?.post { logOutConfirmed = false }
                // Play Store opens the app's store page; the first commit names no address for Twitter or feedback.
                if (event is MeItemEvent.RatingEventReceived && event.event == RatingViewEvent.PlayStore) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
                }
                viewModel.state = viewModel.state.copy(dialog = null)
                renderState(viewModel.state)
                return
            }
            else -> Unit
        }
        logOutConfirmed = false
    }

    private fun onMeEvent(event: MeEvent) {
        val context = requireContext()
        when (event) {
            is MeEvent.OpenLink -> startActivity(WebViewActivity.newIntent(context, event.url, event.title))
            MeEvent.ShowSettings -> settings.launch(SettingsActivity.newIntent(context))
            is MeEvent.ShowShareProfile -> startActivity(PeopleCarouselActivity.getIntent(context, listOf(event.contact), 0))
            MeEvent.LoggedOut -> {
                context.getSharedPreferences(StoredSessionManager.PREFERENCES, 0).edit { remove(BuildConfig.REFRESH_TOKEN_KEY) }
                viewModel.b()
            }
            is MeEvent.LanguageSynced -> AlertDialog.Builder(context)
                .setMessage(getString(R.string.me_language_synced, event.languageName))
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.changeLanguage(event.newLanguage) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            MeEvent.LanguageChanged -> viewModel.updateLanguage()
            else -> Unit
        }
    }
}
