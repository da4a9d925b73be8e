/*
 * Runs the survey SDK's backend requests through RefinerModel and exposes each kind of result to
 * the UI as its own StateFlow. Every public method launches a coroutine in viewModelScope and
 * collects the flow the model returns for that request. Each emitted DataState is copied into the
 * matching private MutableStateFlow, and observers collect it through a read-only getter. No
 * method returns a value, so callers learn the outcome only by watching the flow.
 */
package io.refiner.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.refiner.shared.AppInfo
import io.refiner.shared.LibKoinComponent
import io.refiner.shared.businessmodel.RefinerModel
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.RefinerConfigs
import io.refiner.shared.model.request.PingRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RefinerSurveyViewModel : ViewModel(), LibKoinComponent {
    /**
     * Both are resolved from Koin the first time they are read, so their definitions must be
     * registered by then; within this class only ping reads them.
     */
    val refinerConfigs: RefinerConfigs by lazy { getKoin().get<RefinerConfigs>() }
    val appInfo: AppInfo by lazy { getKoin().get<AppInfo>() }

    /**
     * Each flow starts with an empty DataState, so collectors get a value before any request runs.
     * StateFlow drops an assignment equal to the current value. The package's Java state collectors set them as fields.
     */
    @JvmField internal val _identifyUserStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val identifyUserStateFlow: StateFlow<DataState<BaseResponse>> get() = _identifyUserStateFlow

    @JvmField internal val _trackEventStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val trackEventStateFlow: StateFlow<DataState<BaseResponse>> get() = _trackEventStateFlow

    @JvmField internal val _trackScreenStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val trackScreenStateFlow: StateFlow<DataState<BaseResponse>> get() = _trackScreenStateFlow

    @JvmField internal val _showFormStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val showFormStateFlow: StateFlow<DataState<BaseResponse>> get() = _showFormStateFlow

    @JvmField internal val _partialSubmitFormStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val partialSubmitFormStateFlow: StateFlow<DataState<BaseResponse>> get() = _partialSubmitFormStateFlow

    @JvmField internal val _submitFormStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val submitFormStateFlow: StateFlow<DataState<BaseResponse>> get() = _submitFormStateFlow

    @JvmField internal val _dismissFormStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val dismissFormStateFlow: StateFlow<DataState<BaseResponse>> get() = _dismissFormStateFlow

    @JvmField internal val _markFormAsShownStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val markFormAsShownStateFlow: StateFlow<DataState<BaseResponse>> get() = _markFormAsShownStateFlow

    @JvmField internal val _pingStateFlow = MutableStateFlow(DataState<BaseResponse>(empty = true))
    val pingStateFlow: StateFlow<DataState<BaseResponse>> get() = _pingStateFlow

    /**
     * There is one model instance per ViewModel, and ping also reads its screenName.
     */
    internal val refinerModel = RefinerModel()

    fun dismissForm(formUuid: String) {
        // Each call starts a new coroutine, so overlapping calls to one method all write into the
        // same flow and the last emission sets its value. All these coroutines are cancelled when
        // viewModelScope ends along with the ViewModel.
        viewModelScope.launch {
            refinerModel.dismissForm(formUuid).collect { _dismissFormStateFlow.value = it }
        }
    }

    fun identifyUser(
        userId: String, contactAttributes: Any?, locale: String?, signature: String?
    ) {
        viewModelScope.launch {
            // The model takes contactAttributes before userId, the reverse of this method's
            // parameter order.
            refinerModel.identifyUser(contactAttributes, userId, locale, signature)
                .collect { _identifyUserStateFlow.value = it }
        }
    }

    fun markFormAsShown(formUuid: String) {
        viewModelScope.launch {
            // The result goes to markFormAsShownStateFlow rather than showFormStateFlow, so
            // showing a form and marking it shown are tracked apart.
            refinerModel.markFormAsShown(formUuid).collect { _markFormAsShownStateFlow.value = it }
        }
    }

    fun partialSubmitForm(
        contactAttributes: Any?,
        accountAttributes: Any?,
        formUuid: String,
    ) {
        viewModelScope.launch {
            // It takes the same arguments as submitForm but reports on its own flow, so partial
            // and final submissions can be observed separately.
            refinerModel.partialSubmitForm(contactAttributes, accountAttributes, formUuid)
                .collect { _partialSubmitFormStateFlow.value = it }
        }
    }

    fun ping() {
        viewModelScope.launch {
            // The request is built when the coroutine runs. It uses the model's current screen
            // name, the platform, OS and SDK versions from AppInfo, and the status bar height from
            // RefinerConfigs.
            refinerModel.ping(
                request = PingRequest(
                    screenName = refinerModel.screenName,
                    platform = appInfo.platform,
                    osVersion = appInfo.osVersion,
                    sdkVersion = appInfo.sdkVersion,
                    statusBarHeight = refinerConfigs.statusBarHeight
                )
            ).collect { _pingStateFlow.value = it }
        }
    }

    fun showForm(formUuid: String, force: Boolean) {
        viewModelScope.launch {
            // The model's call takes force first, ahead of formUuid.
            refinerModel.showForm(force, formUuid).collect { _showFormStateFlow.value = it }
        }
    }

    fun submitForm(
        contactAttributes: Any?,
        accountAttributes: Any?,
        formUuid: String
    ) {
        viewModelScope.launch {
            refinerModel.submitForm(contactAttributes, accountAttributes, formUuid)
                .collect { _submitFormStateFlow.value = it }
        }
    }

    fun trackEvent(eventName: String) {
        viewModelScope.launch {
            refinerModel.trackEvent(eventName).collect { _trackEventStateFlow.value = it }
        }
    }

    fun trackScreen(
        screenName: String
    ) {
        viewModelScope.launch {
            // The screen name is passed on unchanged, while ping builds its request from
            // refinerModel.screenName rather than from this argument.
            refinerModel.trackScreen(screenName).collect { _trackScreenStateFlow.value = it }
        }
    }
}
