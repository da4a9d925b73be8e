/*
 * Backs the Me screen in two channels: persistent screen state (component list, loading flag,
 * error, open dialog) goes out through postState, while navigation and notices are MeEvent values
 * handed to mutableState, which is exposed read-only as meEvents. loadData starts the flow: when
 * logged in it marks loading, subscribes to accessRepository.z(), whose result reaches onMeFetched
 * or onProfileFetchError, and fetches AppConfig alongside. The fetched profile is cached in
 * currentMe for showShareProfile, and appConfig supplies link URLs to buildLinkState. The screen
 * drives everything else through the public show*, language and logOut methods.
 */
package com.dravono.apps.android.ui.me

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.data.model.user.MeData
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.bz.b
import com.valsafen.android.internal.bz.g
import com.valsafen.android.internal.cz.f
import com.valsafen.android.internal.language.BackendLanguage
import com.valsafen.android.internal.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.valsafen.android.internal.factories.a
import com.valsafen.android.internal.factories.k
import com.valsafen.android.internal.factories.p0
import io.reactivex.rxjava3.core.Single
import com.valsafen.android.internal.person2.f0
import com.apollographql.apollo3.api.Optional
import com.valsafen.android.internal.w30.x
import com.valsafen.android.internal.yz.z
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class MeViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val stringResourceProvider: z,
    private val userRepository: p0,
    private val configRepository: k,
    private val accessRepository: a,
    private val languageRepository: f0,
    private val languageActionsRepository: f,
    private val meScreenComponentListGenerator: g,
    private val eventProvider: com.valsafen.android.internal.eventstorage.SelectedEventStorage,
) : BaseViewModel<MeState>(baseDependencies), x {

    /**
     * Null until a config fetch succeeds; buildLinkState then prefers its URLs over the
     * string-resource fallbacks. It keeps its last value if a later fetch fails.
     */
    var appConfig: AppConfig? = null
        private set

    private var userId: String? = null
    /**
     * Replaced on each successful profile fetch, and null when MeProfile.from returns null;
     * showShareProfile does nothing while it is null.
     */
    private var currentMe: MeProfile? = null

    private val mutableState = SingleLiveEvent<MeEvent>()

    val meEvents: LiveData<MeEvent> = mutableState

    override fun onInit() {
        super.onInit()

        // Built with no profile and both flags false, so the screen has content before loadData
        // completes, while isLoading starts true.
        val elements = meScreenComponentListGenerator.a(
            null,
            isLoggedIn(),
            false,
            false,
        )

        postState(
            MeState(
                components = elements,
                isLoading = true,
            )
        )
    }

    override fun loadData() {
        // Disposes subscriptions from any earlier load, so a repeated call cannot deliver a stale
        // profile or config after the new one.
        clearDisposables()
        if (!isLoggedIn()) {
            // Logged out: a fresh MeState replaces the old one, dropping any error or dialog, and
            // neither profile nor config is fetched, so appConfig keeps whatever value it already
            // had.
            val elements = meScreenComponentListGenerator.a(
                null,
                isLoggedIn(),
                false,
                false,
            )
            postState(
                MeState(
                    components = elements
                )
            )
            return
        }

        // Indicate loading
        postState(state.copy(isLoading = true))
        // Fetch profile
        val single = accessRepository.z().subscribeOn(
            preferences.io()
        ).observeOn(preferences.main())

        // The first positional argument of subscribeBy on a Single is the error handler, so
        // failures go to onProfileFetchError and successes to onMeFetched.
        addDisposable(single.subscribeBy(::onProfileFetchError,
            onSuccess = ::onMeFetched))

        // Started right after the profile request without waiting for it, so the config result is
        // not ordered against onMeFetched.
        fetchAppConfig()
    }

    private fun fetchAppConfig() {
        // No observeOn here: appConfig is assigned on the thread given by preferences.io(), not
        // the one given by preferences.main().
        val single: Single<AppConfig> = configRepository.h().subscribeOn(
            preferences.io(),
        )
        // A failure is only logged, so links keep the previous config or, if no fetch has
        // succeeded yet, the string-resource fallbacks.
        addDisposable(single.subscribeBy(
            { timber.log.Timber.d("Error fetching application config!") },
            { appConfig = it }
        ))
    }

    fun updateLanguage() {
        val locale = languageRepository.b()

        // If the conversion yields null, presentIfNotNull gives Optional.Absent, so the language
        // field is left out of the input rather than sent as null.
        val userInput = Core_UserInput(
            language = Optional.presentIfNotNull(
                com.valsafen.android.internal.bz.a.c(locale)
            ),
        )
        val single = userRepository
            .Z(userInput)
            .subscribeOn(preferences.io())

        // Only failures are handled: onError logs and puts the message into state, while a success
        // changes nothing here.
        addDisposable(
            single.subscribeBy(::onError)
        )
    }

    fun changeLanguage(backendLanguageEnum: BackendLanguage) {
        // The chosen language's code and country go to languageRepository.a before LanguageChanged
        // is emitted.
        languageRepository.a(
            com.valsafen.android.internal.l10.a(
                backendLanguageEnum.languageCode,
                backendLanguageEnum.languageCountry,
            )
        )

        mutableState.o(MeEvent.LanguageChanged)
    }

    fun onLinkClicked(type: b) {
        val linkState = buildLinkState(type)
        mutableState.o(linkState)
    }

    fun showDeleteAccountDialog() {
        // copy keeps components, loading flag and error, so only the open dialog changes; the two
        // methods below work the same way.
        postState(
            state.copy(
                dialog = MeDialogAction.DeleteAccountDialog,
            )
        )
    }

    fun showLogOutDialog() {
        postState(
            state.copy(
                dialog = MeDialogAction.LogOutDialog,
            )
        )
    }

    fun showClearCacheDialog() {
        postState(
            state.copy(
                dialog = MeDialogAction.ClearCacheDialog,
            )
        )
    }

    @SuppressLint("CheckResult")
    fun logOut() {
        // Runs in viewModelScope, so the work stops if the ViewModel is cleared before
        // accessRepository.k() finishes.
        viewModelScope.launch {
            try {
                accessRepository.k()
            } catch (ignored: Throwable) {
                // The local log out happens whatever the remote call returns
            }
            emitLoggedOut()
        }
    }

    fun showAbout() {
        mutableState.o(MeEvent.ShowAbout)
    }

    fun showLanguagePicker() {
        mutableState.o(MeEvent.ShowLanguagePicker)
    }

    fun showShareProfile() {
        // Returns silently until a profile fetch has produced a MeProfile.
        val me = currentMe ?: return
        val contact = com.valsafen.android.internal.i50.k.c(me.userId, eventProvider.f(), me.data, me.status)
        mutableState.o(MeEvent.ShowShareProfile(contact))
    }

    fun showSettings() {
        mutableState.o(MeEvent.ShowSettings)
    }

    fun showHelp() {
        mutableState.o(MeEvent.ShowHelp)
    }

    /**
     * Each link type takes its URL from appConfig and falls back to a string resource when the
     * config or that field is null, while titles always come from string resources. For example,
     * before the config arrives, TERMS_OF_USE opens the URL held in its string resource.
     */
    private fun buildLinkState(
        linkType: b,
    ) = when (linkType) {
        b.TERMS_OF_USE -> MeEvent.OpenLink(
            url = appConfig?.termsOfUseUrl
                ?: stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.Cs),
            title = stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.lq),
        )

        b.CONTACT_US -> MeEvent.OpenLink(
            url = appConfig?.appSupportUrl
                ?: stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.us),
            title = stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.Th),
        )

        b.RESOURCE_CENTER -> MeEvent.OpenLink(
            url = appConfig?.resourceCenterUrl
                ?: stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.ws),
            title = stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.Pp),
        )

        b.COOKIE_POLICY -> MeEvent.OpenLink(
            url = appConfig?.cookiePolicyUrl
                ?: stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.vs),
            title = stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.Z8),
        )

        b.LEGAL_NOTICE -> MeEvent.OpenLink(
            url = appConfig?.legalNoticeUrl
                ?: stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.ys),
            title = stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.ve),
        )

        b.PRIVACY_POLICY -> MeEvent.OpenLink(
            url = appConfig?.privacyPolicyUrl
                ?: stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.As),
            title = stringResourceProvider.c(com.valsafen.android.internal.ey.x.s.Kn),
        )
    }

    /**
     * Used for the language update; unlike onProfileFetchError, it also logs the throwable.
     */
    private fun onError(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        val message = tracker.getErrorMessage(throwable)
        postState(state.copy(error = message, isLoading = false))
    }

    private fun onMeFetched(data: MeData) {
        // MeProfile.from can yield null, which leaves currentMe and userId null while the
        // components are still rebuilt.
        val me = MeProfile.from(data.user)
        currentMe = me

        userId = me?.userId

        val backendLanguage = data.language

        // Sync runs only when the profile carries a language that bz.a.e maps to a non-null value.
        backendLanguage?.let {
            val newLanguage = com.valsafen.android.internal.bz.a.e(backendLanguage)
            newLanguage?.let { syncBackendLanguage(newLanguage) }
        }

        val elements = meScreenComponentListGenerator.a(
            me,
            isLoggedIn(),
            data.areThereTickets,
            data.hasHiddenTicket,
        )

        // A fresh MeState replaces the old one, so a previous error or open dialog is cleared on
        // success.
        postState(
            MeState(
                components = elements,
                isLoading = false,
            )
        )
    }

    private fun onProfileFetchError(throwable: Throwable) {
        // The local name is not in scope on its own right side, so this copies the property,
        // keeping the current components and adding the error.
        val state = state.copy(
            isLoading = false,
            error = tracker.getErrorMessage(throwable),
        )
        postState(state)
    }

    // Notifies when the profile's language differs from the app's language
    private fun syncBackendLanguage(backendLanguageEnum: BackendLanguage) {
        val locale = languageRepository.b()

        // Example: the profile holds language X while the app locale maps to Y; a() is false, so
        // b(true) is called and LanguageSynced carries newLanguage X with Y's name as
        // languageName. Nothing is emitted when a() is true, the locale is null, it maps to null,
        // or X equals Y.
        if (!languageActionsRepository.a() && locale != null) {
            com.valsafen.android.internal.bz.a.d(locale)?.let {
                if (backendLanguageEnum != it) {
                    languageActionsRepository.b(true)
                    mutableState.o(
                        MeEvent.LanguageSynced(
                            newLanguage = backendLanguageEnum,
                            languageName = stringResourceProvider.c(it.languageNameRes)
                        )
                    )
                }
            }
        }
    }

    private fun emitLoggedOut() {
        mutableState.o(MeEvent.LoggedOut)
    }
}
