/*
 * Acts as the public entry point of the survey SDK. initialize registers the context, project id,
 * configuration, preferences, logger and one RefinerSurveyViewModel in a Koin module, and most
 * public calls first check a process-wide initialized flag. User identity, contextual data and
 * project id are kept in a private SharedPreferences file, while form display, tracking and pings
 * are passed on to the view model. A survey response goes through checkAvailableSurvey to
 * showSurvey, which waits for the configured delay, fires the before-show hook and starts
 * RefinerSurveyActivity. Host hooks are held as nullable function fields.
 */
package io.refiner

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import co.touchlab.kermit.Logger
import com.valsafen.android.internal.refiner2.RefinerInitializer
import io.refiner.shared.AppInfo
import io.refiner.shared.initShared
import io.refiner.shared.ext.toJsonElement
import io.refiner.shared.ext.toJsonObject
import io.refiner.shared.ext.toJsonString
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.RefinerConfigs
import io.refiner.ui.RefinerSurveyActivity
import io.refiner.ui.RefinerSurveyViewModel
import io.refiner.ui.forceClose
import io.refiner.ui.forceDismiss
import io.refiner.utils.px2dp
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import io.refiner.shared.LibKoinContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object Refiner {
    /**
     * Set by initialize and never cleared; the calls that go through isInitialized return early
     * while it is false.
     */
    private var initialized = false
    /**
     * Resolved from the Koin container on first read and cached after that, so it needs initialize
     * to have registered the context first.
     */
    private val contextLazy = lazy { LibKoinContext.koinApp.koin.get<Context>() }
    val context: Context get() = contextLazy.value
    /**
     * Resolved once from Koin, so every forwarding call shares the single RefinerSurveyViewModel
     * registered in initialize.
     */
    private val viewModelLazy = lazy { LibKoinContext.koinApp.koin.get<RefinerSurveyViewModel>() }
    val viewModel: RefinerSurveyViewModel get() = viewModelLazy.value
    private const val CONFIG = "config"
    private const val UUID = "uuid"
    /**
     * Manifest meta-data keys read by setting; a missing API URL becomes an empty string, and a
     * missing survey URL falls back to RefinerConstants.SURVEY_URL.
     */
    private const val API_URL = "io.refiner.API_URL"
    private const val SURVEY_URL = "io.refiner.SURVEY_URL"
    /**
     * Each hook is replaced by the latest matching on* registration; within this object only
     * onBeforeShowCallback is invoked, from showSurvey.
     */
    private var onBeforeShowCallback: ((String, Any?) -> Unit)? = null
    @get:JvmName("getOnCloseCallback\$android_release")
    internal var onCloseCallback: ((String) -> Unit)? = null
    @get:JvmName("getOnCompleteCallback\$android_release")
    internal var onCompleteCallback: ((String, Any?) -> Unit)? = null
    @get:JvmName("getOnDismissCallback\$android_release")
    internal var onDismissCallback: ((String) -> Unit)? = null
    @get:JvmName("getOnNavigationCallback\$android_release")
    internal var onNavigationCallback: ((String, Any?, Any?) -> Unit)? = null
    @get:JvmName("getOnShowCallback\$android_release")
    internal var onShowCallback: ((String) -> Unit)? = null

    /**
     * Hands the response to showSurvey only when it has data and no exception text; otherwise any
     * non-null exception text is logged and nothing is shown.
     */
    suspend fun checkAvailableSurvey(response: DataState<BaseResponse>) {
        if (response.exception.isNullOrEmpty() && response.data != null) {
            showSurvey(response)
        } else {
            response.exception?.let {
                Logger.e(it)
            }
        }
    }

    /**
     * Falls back to the Koin-resolved context when none is given; initialize passes its own
     * context so that registering the preferences does not depend on the lazy context.
     */
    fun getSharedPreferences(appContext: Context? = null): SharedPreferences {
        return (appContext ?: context).getSharedPreferences(
            RefinerConstants.REFINER_SETTINGS,
            Context.MODE_PRIVATE,
        )
    }

    /**
     * Looks up the platform's status_bar_height dimension by name, converts its pixel size with
     * px2dp and truncates it to an Int; initialize feeds the result into RefinerConfigs.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(): Int {
        return context.resources.getDimensionPixelSize(
            context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android",
            ),
        ).px2dp.toInt()
    }

    @Suppress("ReturnCount")
    private fun isInitialized(): Boolean {
        if (initialized) {
            return true
        }

        Log.e(
            RefinerConstants.REFINER,
            "Please initialize Refiner in your Application Class first!",
        )
        return false
    }

    suspend fun showSurvey(baseResponse: DataState<BaseResponse>) {
        val data = baseResponse.data
        val component = data?.component
        // componentData is turned into a JSON object whose uuid and config entries identify the
        // form and its configuration for the before-show hook.
        val componentData = data?.componentData?.toJsonElement()?.jsonObject
        val styles = data?.styles
        val uuid = componentData?.get(UUID)?.jsonPrimitive?.content
        val config = componentData?.get(CONFIG)?.toJsonElement()?.jsonObject
        // Contextual data saved by addToResponse, passed to the activity as a JSON string, or null
        // when none was stored.
        val surveySettingsString = getSharedPreferences().getString(
            "CONTEXTUAL_DATA",
            null,
        )

        // A missing or empty component payload means there is no survey, so no delay, hook or
        // activity follows.
        if (componentData.isNullOrEmpty()) {
            return
        }

        // onScreenDelay is in milliseconds and suspends the caller's coroutine; for example, 1500
        // waits 1.5 seconds before the hook fires.
        data?.onScreenDelay?.let {
            delay(it.milliseconds)
        }

        // The hook runs on the caller's dispatcher before the switch to Main, and it is skipped
        // when the payload has no uuid.
        if (uuid != null) {
            onBeforeShowCallback?.invoke(uuid, config)
        }

        // The survey is presented on the main thread
        withContext(Dispatchers.Main) {
            RefinerSurveyActivity.start(
                context,
                component,
                componentData,
                styles,
                data,
                surveySettingsString,
            )
        }
    }

    /**
     * Stores the map as a JSON string under CONTEXTUAL_DATA; a null or empty map writes null,
     * which removes the key, so later surveys get no contextual data.
     */
    fun addToResponse(contextualData: HashMap<String, Any>? = null) {
        if (!isInitialized()) {
            return
        }

        getSharedPreferences().edit().apply {
            if (!contextualData.isNullOrEmpty()) {
                putString("CONTEXTUAL_DATA", contextualData.toJsonString())
            } else {
                putString("CONTEXTUAL_DATA", null)
            }
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a survey shown right after reads the new value.
            apply()
        }
    }

    @Deprecated("Method name changed", ReplaceWith("addToResponse(contextualData)"))
    fun attachToResponse(contextualData: HashMap<String, Any>? = null) {
        addToResponse(contextualData)
    }

    fun closeForm(formUuid: String) {
        if (!isInitialized()) {
            return
        }

        // Only invokes the UI's forceClose hook when one is set; the view model is not told.
        forceClose?.invoke(formUuid)
    }

    fun dismissForm(formUuid: String) {
        if (!isInitialized()) {
            return
        }

        // The view model is informed first, then the forceDismiss hook is invoked if set.
        viewModel.dismissForm(formUuid)
        forceDismiss?.invoke(formUuid)
    }

    fun identifyUser(
        userId: String,
        userTraits: LinkedHashMap<String, Any>? = null,
        locale: String? = null,
        signature: String? = null,
    ) {
        if (!isInitialized()) {
            return
        }

        // Preferences are written even for an empty userId; a null traits map or locale keeps the
        // stored value, while a null signature removes the stored one.
        getSharedPreferences().edit().apply {
            putString("USER_ID", userId)
            if (userTraits != null) {
                putString("USER_TRAITS", userTraits.toJsonString())
            }
            if (locale != null) {
                putString("LOCALE", locale)
            }
            putString("SIGNATURE", signature)
            apply()
        }

        // Only a non-empty userId reaches the view model, with the traits converted to a JSON
        // object.
        if (userId.isNotEmpty()) {
            viewModel.identifyUser(
                userId = userId,
                contactAttributes = userTraits?.toJsonObject(),
                locale = locale,
                signature = signature,
            )
        }
    }

    fun initialize(
        context: Context,
        projectId: String,
        debugMode: Boolean? = null,
    ) {
        initialized = true

        initShared(
            module {
                single { context }
                single(named("projectId")) { projectId }
                // A null debugMode is stored as false, matching the flag given to RefinerConfigs.
                single(named("debugMode")) { debugMode ?: false }
                single<AppInfo> { AndroidLibraryInfo }
                // Koin builds this on first request, from the debug flag, the status-bar height
                // and the manifest URLs; with no meta-data it gets an empty API URL and the
                // default survey URL.
                single {
                    val surveyUrl = setting(context, SURVEY_URL) ?: RefinerConstants.SURVEY_URL
                    RefinerConfigs(debugMode ?: false, getStatusBarHeight(), setting(context, API_URL).orEmpty(), surveyUrl)
                }
                single { getSharedPreferences(context) }
                // factory yields a new Logger for each request, tagged with the optional String
                // parameter, or FeedbackSdk when none is given.
                factory { params -> Logger.withTag(params.getOrNull<String>() ?: "FeedbackSdk") }
                single { RefinerSurveyViewModel() }
            },
        ) {
            RefinerInitializer(projectId).initialize()
        }
    }

    /** A setting of the app: its manifest's meta-data (the backend's and the survey page's URLs). */
    private fun setting(context: Context, name: String): String? {
        // GET_META_DATA is needed for metaData to be filled; an app with no meta-data has a null
        // bundle, so this returns null.
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(name)
    }

    fun onBeforeShow(function: (String, Any?) -> Unit) {
        onBeforeShowCallback = { formId, formConfig -> function(formId, formConfig) }
    }

    /**
     * The stored lambda only forwards its arguments, handing the String form id to a host function
     * that takes Any?.
     */
    fun onClose(function: (Any?) -> Unit) {
        onCloseCallback = { formId -> function(formId) }
    }

    fun onComplete(function: (Any?, Any?) -> Unit) {
        onCompleteCallback = { formId, formData -> function(formId, formData) }
    }

    fun onDismiss(function: (Any?) -> Unit) {
        onDismissCallback = { formId -> function(formId) }
    }

    fun onNavigation(function: (String, Any?, Any?) -> Unit) {
        onNavigationCallback = { formId, formElement, progress -> function(formId, formElement, progress) }
    }

    fun onShow(function: (Any?) -> Unit) {
        onShowCallback = { formId -> function(formId) }
    }

    /**
     * Like showForm, trackEvent and trackScreen, this only passes the call to the shared view
     * model once initialized.
     */
    fun ping() {
        if (!isInitialized()) {
            return
        }

        viewModel.ping()
    }

    fun resetUser() {
        if (!isInitialized()) {
            return
        }

        // Removes only USER_ID and USER_TRAITS; LOCALE, SIGNATURE and CONTEXTUAL_DATA stay stored.
        getSharedPreferences().edit().apply {
            remove("USER_ID")
            remove("USER_TRAITS")
            apply()
        }
    }

    fun setProject(projectId: String) {
        if (!isInitialized()) {
            return
        }

        // Only persists PROJECT_ID; the projectId singleton registered in initialize keeps the
        // value it was given.
        getSharedPreferences().edit().apply {
            putString("PROJECT_ID", projectId)
            apply()
        }
    }

    fun showForm(
        formUuid: String,
        force: Boolean = false,
    ) {
        if (!isInitialized()) {
            return
        }

        viewModel.showForm(
            formUuid = formUuid,
            force = force,
        )
    }

    fun trackEvent(eventName: String) {
        if (!isInitialized()) {
            return
        }

        viewModel.trackEvent(eventName)
    }

    fun trackScreen(screenName: String) {
        if (!isInitialized()) {
            return
        }

        viewModel.trackScreen(screenName)
    }
}
