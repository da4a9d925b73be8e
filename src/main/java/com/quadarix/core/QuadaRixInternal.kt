package com.quadarix.core

import android.content.Context
import com.quadarix.core.errors.MIError

/**
 * The SDK's state for one API key: what to load (language, venues), the sync state and the current data
 * set cache. The content backend's base URL comes from the system property [CONTENT_URL_PROPERTY].
 */
internal class QuadaRixInternal(
    context: Context,
    val apiKey: String,
    var language: String? = null,
    val syncedVenues: Collection<String> = emptyList(),
) {
    val applicationContextReference: Context? = context.applicationContext

    val isSpecificVenueLoaded: Boolean get() = syncedVenues.isNotEmpty()

    @Volatile
    var isTerminating = false

    var currentDataSetCache: MPDataSetCache? = MPDataSetCache(this)

    @Volatile
    var state = QuadaRixState.NOT_INITIALIZED
        private set
    var stateError: MIError? = null
        private set
    var stateListener: ((QuadaRixState, MIError?) -> Unit)? = null

    /** Told when a sync has ended, with its first error. */
    var readyListener: OnQuadaRixReadyListener? = null

    @Volatile
    private var networkOptions: MPNetworkOptions? = null

    fun getNetworkOptions() = networkOptions

    val contentUrl: String? get() = System.getProperty(CONTENT_URL_PROPERTY)?.trimEnd('/')

    init {
        CacheManager.getInstance().init(context)
        current = this
    }

    fun setState(state: QuadaRixState, error: MIError?, notify: Boolean = true) {
        this.state = state
        stateError = error
        if (notify) stateListener?.invoke(state, error)
    }

    fun handleSyncError(error: MIError) {
        MPDebugLog.LogW(TAG, "Sync error $error")
    }

    fun onAllDataReady(errors: List<MIError>) {
        val error = errors.firstOrNull()
        setState(if (error == null) QuadaRixState.DATA_SYNCHRONIZED else QuadaRixState.DATA_SYNCHRONIZATION_ERROR, error)
        readyListener?.onQuadaRixReady(error)
    }

    fun setNetworkOptions(options: MPNetworkOptions) {
        networkOptions = options
    }

    /** The key data sets are stored under: the API key and the synced venues. */
    fun resolveCurrentDataKeyNoLang(): String =
        if (isSpecificVenueLoaded) apiKey + ":" + syncedVenues.sorted().joinToString(",") else apiKey

    companion object {
        const val TAG = "QuadaRix"
        const val CONTENT_URL_PROPERTY = "quadarix.contentUrl"

        /** The SDK instance last created; venue handlers and location look-ups use it. */
        @Volatile
        var current: QuadaRixInternal? = null
    }
}
