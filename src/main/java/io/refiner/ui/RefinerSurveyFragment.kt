/*
 * Shows a survey web page in a full-screen bottom sheet and connects it to the native side.
 * onCreate reads the launch arguments and starts collecting four view-model flows: submit, partial
 * submit and dismiss close the sheet on success, while mark-as-shown only logs. onViewCreated
 * loads the survey URL, keeps the content above the soft keyboard, configures the WebView and
 * registers a JavaScript interface under "Android". When the survey page finishes loading, it
 * receives the component, data, styles and host dimensions through postMessage, and the page's
 * messages are sent back through that interface. Every dismissal reaches onDismiss, which runs the
 * activity's finish callback.
 */
package io.refiner.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import co.touchlab.kermit.Logger

import io.refiner.R
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.ui.base.BaseBottomSheetDialogFragment
import io.refiner.utils.getScreenRectDp
import io.refiner.utils.getScreenRectPx

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

internal class RefinerSurveyFragment : BaseBottomSheetDialogFragment(R.layout.fragment_survey_refiner) {

    /**
     * Each fragment instance builds its own view model on first access; it does not come from a
     * ViewModelProvider, so it does not survive recreation.
     */
    val viewModel: RefinerSurveyViewModel by lazy {
        RefinerSurveyViewModel()
    }

    private var component: String? = null
    private var componentData: String? = null
    private var styles: String? = null
    private var contextualData: String? = null

    /**
     * The hosting activity assigns this after creating the fragment; while it is null, a dismissal
     * closes only the sheet and leaves the activity open.
     */
    var activityFinishCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: WebView = view.findViewById(R.id.web_view)
        val root: ConstraintLayout = view.findViewById(R.id.root)

        webView.loadUrl(viewModel.refinerConfigs.surveyUrl)

        // Keep the form visible above the soft keyboard
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityRootView = requireDialog().window?.decorView
            // On API 30 and later, the bottom padding is the IME inset minus the system-bar inset,
            // floored at 0; for example, a 900 px keyboard over a 120 px navigation bar gives 780
            // px, and with the keyboard hidden, 0 − 120 gives 0.
            ViewCompat.setOnApplyWindowInsetsListener(activityRootView!!) { _, insets ->
                root.setPadding(
                    0,
                    0,
                    0,
                    (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    ).bottom).coerceAtLeast(0)
                )
                insets
            }
        } else {
            // On older releases there are no IME insets, so keypadHeight remembers the last scroll
            // so that it can be undone when the keyboard hides.
            var keypadHeight = 0

            root.viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                root.getWindowVisibleDisplayFrame(rect)

                // Example: a screen rect 2000 px tall gives screenHeight 2100; a visible frame
                // ending at 1200 gives keypadHeight0 900, above 0.15 × 2100 = 315, so the root
                // scrolls to 900; when the frame returns to 2100, keypadHeight0 is 0 and the root
                // scrolls back by 900.
                val screenHeight: Int = getScreenRectPx().height() + 100
                val keypadHeight0 = screenHeight - rect.bottom

                if (keypadHeight0 > screenHeight * 0.15) {
                    keypadHeight = keypadHeight0
                    root.scrollTo(0, keypadHeight0)
                } else {
                    // keyboard gone
                    if (keypadHeight >= keypadHeight0) {
                        root.scrollBy(0, -keypadHeight)
                        keypadHeight = 0
                    }
                }
            }

        }
        setFullscreen()

        webView.setBackgroundColor(
            ContextCompat.getColor(
                webView.context,
                android.R.color.transparent
            )
        )

        val webSettings: WebSettings = webView.settings
        val cookieManager = CookieManager.getInstance()

        modifyWebSettings(webView, webSettings, cookieManager)

        // The script injected after load passes each window message as JSON text to
        // Android.postMessage, so page events arrive in this interface; closing and queued actions
        // go to handlers bound to this fragment.
        webView.addJavascriptInterface(
            RefinerSurveyJavaScriptInterface(
                movingStarted = MovingStartedLogger.INSTANCE::invoke,
                closingStarted = ClosingStartedLogger.INSTANCE::invoke,
                closingFinished = ClosingFinishedHandler(this)::invoke,
                addToQueue = RefinerActionHandler(this)::invoke,
                navigatedTo = NavigationCallback.INSTANCE::invoke
            ), "Android"
        )

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only the survey URL itself receives the payload, and only when componentData is
                // non-empty; otherwise nothing is posted and no message listener is installed.
                if (url == viewModel.refinerConfigs.surveyUrl) {
                    if (!componentData.isNullOrEmpty()) {
                        val mobileSdkVersion = viewModel.appInfo.sdkVersion
                        val mobileSdkPlatform = viewModel.appInfo.platform

                        // Contextual data and component data are spliced in as raw JavaScript
                        // literals, while styles pass through JsonPrimitive and become a quoted,
                        // escaped string; a null styles or component becomes the text "null".
                        val postMessage = "postMessage(" +
                                "{sender: 'refiner'," +
                                "mobileSdkVersion: '" + mobileSdkVersion + "'," +
                                "mobileSdkPlatform: '" + mobileSdkPlatform + "'," +
                                "hostDimensions: { width:" + getScreenRectDp().width() +
                                ", height:" + getScreenRectDp().height() + "},"+
                                "addToResponseData: " + "${contextualData ?: "null"}," +
                                "name: '" + "$component" + "'," +
                                "data: " + componentData + "," +
                                "customStyles: " + JsonPrimitive(styles.toString()) +
                                "   }, '*');"
                        // The first call posts the payload to the page; the second installs a
                        // listener that relays every message event back through the "Android"
                        // interface.
                        view?.loadUrl("javascript:window.parent.$postMessage")
                        view?.loadUrl("javascript:(function() {window.parent.addEventListener ('message', function(event) { Android.postMessage(JSON.stringify(event.data));});})()")

                    }
                }
            }

            // Requests to the two hosts in the companion load in this WebView; any other URL goes
            // to the system as ACTION_VIEW, and when no app handles it nothing opens. Both
            // branches return true, so the WebView itself never follows the request.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                val host = request?.url?.host
                return if (host.equals(API_REFINER_IO, ignoreCase = true) || host.equals(JS_REFINER_IO, ignoreCase = true)) {
                    view?.loadUrl(url)
                    true
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (notHandled: ActivityNotFoundException) {
                    }
                    true
                }
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Any JavaScript console error dismisses the sheet, which, through onDismiss, also
                // finishes the activity.
                if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    dismiss()
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun modifyWebSettings(
        webView: WebView,
        webSettings: WebSettings,
        cookieManager: CookieManager
    ) {
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // LOAD_NO_CACHE makes every load fetch the survey from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.displayZoomControls = false
        webSettings.defaultTextEncodingName = "UTF_8"
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        cookieManager.setAcceptThirdPartyCookies(
            webView,
            true
        )
        // This switch is static, so it applies to every WebView in the process, not only to this
        // one.
        WebView.setWebContentsDebuggingEnabled(viewModel.refinerConfigs.debugMode)
    }

    /**
     * All dismissal routes end here: dismissNow from the flows or the force hooks, a console
     * error, or an outside tap or back press while cancelable. Each of them therefore ends the
     * activity as well, when the callback is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityFinishCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(COMPONENT)?.let { component = it }
            it.getString(COMPONENT_DATA)?.let { componentData = it }
            it.getString(STYLES)?.let { styles = it }
            // getBoolean returns false when the key is absent, which makes the sheet
            // non-cancelable, so back presses and outside taps don't close it.
            isCancelable = it.getBoolean(BACKDROP_CLOSE)
            it.getString("CONTEXTUAL_DATA")?.let { contextualData = it }
        }
        // These collectors run in the fragment's lifecycleScope, so they start here, before the
        // view exists, and stop when the fragment is destroyed; collectLatest abandons handling of
        // a state once a newer one arrives.
        lifecycleScope.launch {
            viewModel.partialSubmitFormStateFlow.collectLatest { state ->
                when (state) {
                    is DataState.Loading -> Unit
                    is DataState.Success -> dismissNow()
                    is DataState.Error -> logException(state)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.submitFormStateFlow.collectLatest { state ->
                when (state) {
                    is DataState.Loading -> Unit
                    is DataState.Success -> dismissNow()
                    is DataState.Error -> logException(state)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.dismissFormStateFlow.collectLatest { state ->
                when (state) {
                    is DataState.Loading -> Unit
                    is DataState.Success -> dismissNow()
                    is DataState.Error -> logException(state)
                }
            }
        }
        lifecycleScope.launch {
            // Mark-as-shown results never close the sheet; whatever the state, only a non-empty
            // exception is logged.
            viewModel.markFormAsShownStateFlow.collectLatest { state ->
                logException(state)
            }
        }
    }

    private fun logException(it: DataState<BaseResponse>) {
        // Loading states, and Success states without exception text, log nothing.
        if (!it.exception.isNullOrEmpty()) {
            Logger.d { it.exception.toString() }
        }
    }

    companion object {
        private const val ANDROID = "Android"
        /**
         * Hosts whose links stay inside the WebView, compared case-insensitively in
         * shouldOverrideUrlLoading.
         */
        private const val API_REFINER_IO = "api.refiner.io"
        /**
         * These argument keys are shared with RefinerSurveyActivity.start, which writes them as
         * intent extras that become this fragment's arguments.
         */
        const val BACKDROP_CLOSE = "backdropClose"
        const val COMPONENT = "component"
        const val COMPONENT_DATA = "componentData"
        private const val JS_REFINER_IO = "js.refiner.io"
        const val STYLES = "styles"
        private const val TRIGGER_DISMISS_FORM = "triggerDismissForm"
        private const val TRIGGER_MARK_FORM_AS_SHOWN = "triggerMarkFormAsShown"
        private const val TRIGGER_PARTIAL_SUBMIT_FORM = "triggerPartialSubmitForm"
        private const val TRIGGER_PARTIAL_SUBMIT_FORM_AND_REDIRECT = "triggerPartialSubmitFormAndRedirect"
        private const val TRIGGER_SUBMIT_FORM = "triggerSubmitForm"
        const val URL = "url"
        const val UUID = "uuid"
        private val TAG: String = "RefinerSurveyFragment"
    }
}
