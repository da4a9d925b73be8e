/*
 * Turns each survey action into a POST to a named backend path through call, which merges stored
 * settings, device data and the status bar height with the action's own fields. Its dependencies
 * come from Koin on first use. trackScreen stores the screen name, which later form submissions
 * send along.
 */
package io.refiner.shared.businessmodel

import com.russhwolf.settings.Settings
import io.refiner.shared.AppInfo
import io.refiner.shared.LibKoinComponent
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.ext.toJsonObject
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.RefinerConfigs
import io.refiner.shared.model.request.PingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The survey actions as calls of the backend. Each call is a cold flow that emits Loading, then
 * Success with the response or Error with the failure's message. Every request carries the stored
 * project and user (the Settings that the SDK keeps) and the device's platform data.
 */
class RefinerModel : LibKoinComponent {
    /**
     * Lazy, so Koin needs these bindings only once a flow is first collected, not when the model
     * is built.
     */
    private val api: RefinerApi by lazy { getKoin().get<RefinerApi>() }
    private val settings: Settings by lazy { getKoin().get<Settings>() }
    private val appInfo: AppInfo by lazy { getKoin().get<AppInfo>() }
    private val refinerConfigs: RefinerConfigs by lazy { getKoin().get<RefinerConfigs>() }

    /** The screen last tracked with trackScreen. */
    var screenName: String? = null

    fun identifyUser(contactAttributes: Any?, userId: String, locale: String?, signature: String?) =
        call("identify-user", "attributes" to contactAttributes, "locale" to locale, "signature" to signature, "userId" to userId)

    fun trackEvent(eventName: String) = call("track-event", "event" to eventName)

    fun trackScreen(screenName: String): Flow<DataState<BaseResponse>> {
        // Set before the returned flow is collected, so a later submit sends this screen even if
        // the tracking call fails.
        this.screenName = screenName
        return call("track-screen", "screenName" to screenName)
    }

    fun ping(request: PingRequest) = call(
        "ping",
        "screenName" to request.screenName,
        "platform" to request.platform,
        "osVersion" to request.osVersion,
        "sdkVersion" to request.sdkVersion,
        "statusBarHeight" to request.statusBarHeight,
    )

    fun showForm(force: Boolean, formUuid: String) = call("show-form", "formUuid" to formUuid, "force" to force)

    fun markFormAsShown(formUuid: String) = call("mark-form-shown", "formUuid" to formUuid)

    fun partialSubmitForm(contactAttributes: Any?, accountAttributes: Any?, formUuid: String) =
        submit(contactAttributes, accountAttributes, formUuid, partial = true)

    fun submitForm(contactAttributes: Any?, accountAttributes: Any?, formUuid: String) =
        submit(contactAttributes, accountAttributes, formUuid, partial = false)

    fun dismissForm(formUuid: String) = call("dismiss-form", "formUuid" to formUuid)

    /**
     * contactAttributes arrive here as data and accountAttributes as analytics; screenName is the
     * one last passed to trackScreen, or null if there was none.
     */
    private fun submit(data: Any?, analytics: Any?, formUuid: String, partial: Boolean) = call(
        "submit-form",
        "formUuid" to formUuid,
        "data" to data,
        "analytics" to analytics,
        "partial" to partial,
        "screenName" to screenName,
    )

    private fun call(path: String, vararg fields: Pair<String, Any?>): Flow<DataState<BaseResponse>> = flow<DataState<BaseResponse>> {
        emit(DataState.Loading())
        // The action's fields come after the common ones in the map sum, so a shared key takes the
        // action's value: identifyUser's userId and locale replace the stored ones, and ping's
        // screenName, platform and other values replace the common ones.
        val body = mapOf(
            "projectId" to settings.getStringOrNull("PROJECT_ID"),
            "userId" to settings.getStringOrNull("USER_ID"),
            "locale" to settings.getStringOrNull("LOCALE"),
            "platform" to appInfo.platform,
            "osVersion" to appInfo.osVersion,
            "sdkVersion" to appInfo.sdkVersion,
            "statusBarHeight" to refinerConfigs.statusBarHeight,
        ) + fields
        // A failure in the post or in the JSON conversion reaches catch and becomes an Error
        // carrying the message or, when there is none, the exception's text.
        emit(DataState.Success(api.post(path, body.toJsonObject())))
    }.catch { emit(DataState.Error(it.message ?: it.toString())) }
}
