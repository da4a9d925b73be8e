/*
 * Loads one kind of content over OkHttp, parses it with Gson into the given type, and keeps the
 * last good answer both in memory and as a file under CacheManager's directory. load builds the
 * URL from the SDK's content URL and sends the stored ETag only when cached data exists. The
 * callback in execute records the ETag and hands the body and status back to load, which sorts
 * them into success, not-modified or error. getCachedData falls back from memory to the file and
 * refills memory. updateUrls, clearCache and terminate reset this state between loads.
 */
package com.quadarix.core

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.quadarix.core.errors.MIError
import com.quadarix.mapbox.services.HttpClient
import com.quadarix.mapbox.services.HttpResultListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * Loads one kind of content from the content backend (`<content URL>/<api key>/<kind>?lang=&venue=`) and
 * caches it, in memory and in [CacheManager]'s directory. A load that the backend answers with 304 (nothing
 * new since the cached answer's ETag) gives null and no error. A failed load gives MIError([errorCode],
 * HTTP status).
 */
internal open class DataProvider<T>(
    context: Context?,
    private val kind: String,
    private val apiKey: String,
    private var language: String?,
    private val venueId: String?,
    private val type: Class<T>,
    private val errorCode: Int,
) {
    /**
     * These fields are volatile because OkHttp's callbacks write them on its own threads while
     * callers read them from other threads.
     */
    @Volatile
    private var cached: T? = null

    @Volatile
    private var etag: String? = null

    @Volatile
    private var call: Call? = null

    /**
     * Example: apiKey "k", kind "derived/wall", venueId "v1" and a null language give
     * "k_derived-wall_v1.json". The slash is replaced so the name stays a single file, and null
     * parts are dropped.
     */
    private val cacheName: String
        get() = listOfNotNull(apiKey, kind.replace('/', '-'), venueId, language).joinToString("_") + ".json"

    /**
     * Only a provider with a context can set the shared cache directory, and only while none is
     * set; later providers keep the existing one.
     */
    init {
        if (context != null && CacheManager.getInstance().directory == null) {
            CacheManager.getInstance().init(context)
        }
    }

    /**
     * The listener runs on an OkHttp callback thread, or at once on the caller's thread when there
     * is no content URL.
     */
    fun load(listener: (T?, MIError?) -> Unit) {
        // Example: kind "derived/wall", apiKey "k" and language "en" append the path segments k,
        // derived and wall, then lang=en. addPathSegments splits kind at the slash.
        val url = QuadaRixInternal.current?.contentUrl?.toHttpUrlOrNull()?.newBuilder()
            ?.addPathSegment(apiKey)
            ?.addPathSegments(kind)
            ?.apply {
                language?.let { addQueryParameter("lang", it) }
                venueId?.let { addQueryParameter("venue", it) }
            }?.build()
            ?: return listener(null, MIError(errorCode, 0, "No content URL"))
        val request = Request.Builder().url(url).apply {
            // The ETag is sent only when cached data can be read back, so that a 304 answer refers
            // to a copy that getCachedData can return.
            etag?.takeIf { hasCachedData() }?.let { header("If-None-Match", it) }
        }.build()

        execute(request, object : HttpResultListener {
            override fun onResult(result: String?, responseStatus: Int) {
                when {
                    // On 304 the listener gets null and no error, and callers read getCachedData
                    // for the unchanged content.
                    responseStatus == 304 -> listener(null, null)
                    result != null && responseStatus in 200..299 -> {
                        val value = parse(result)
                        // By this point execute has already stored the ETag of this unreadable
                        // answer. Clearing it makes the next load ask for the full body instead of
                        // getting a 304 for content that cannot be parsed.
                        if (value == null) {
                            etag = null
                            listener(null, MIError(errorCode, responseStatus, "Unreadable answer"))
                        } else {
                            cached = value
                            // The raw body is written rather than the parsed value, so
                            // getCachedData parses it again with the same type. write does nothing
                            // until CacheManager.prepare has created the directory.
                            CacheManager.getInstance().write(cacheName, result)
                            listener(value, null)
                        }
                    }
                    else -> listener(null, MIError(errorCode, responseStatus))
                }
            }
        })
    }

    private fun execute(request: Request, resultListener: HttpResultListener) {
        val newCall = client().newCall(request)
        // Kept so that terminate can cancel it; only the most recently started call is held.
        call = newCall
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A socket timeout is reported as 408 and any other I/O failure as 0, matching the
                // status meanings MIError uses.
                resultListener.onResult(null, if (e is SocketTimeoutException) 408 else 0)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body has been read.
                response.use {
                    val body = it.body?.string()
                    // The ETag is taken from any 2xx answer, before load has checked that the body
                    // parses. A 304 is not isSuccessful, so the stored ETag stays unchanged.
                    if (it.isSuccessful) etag = it.header("ETag")
                    resultListener.onResult(body, it.code)
                }
            }
        })
    }

    private fun client(): OkHttpClient {
        // This throws if HttpClient.client is unset. Without network options the shared client is
        // used as is; otherwise a derived client applies the options' timeouts in milliseconds.
        val client = HttpClient.client!!
        val options = QuadaRixInternal.current?.getNetworkOptions() ?: return client
        return client.newBuilder()
            .connectTimeout(options.connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(options.readTimeout.toLong(), TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Only JsonParseException is caught here. A null result from Gson reaches load the same way as
     * a failed parse and is reported as unreadable.
     */
    private fun parse(json: String): T? = try {
        Gson().fromJson(json, type)
    } catch (e: JsonParseException) {
        null
    }

    fun hasCachedData() = getCachedData() != null

    /**
     * Memory is checked first. On a miss the file is read and parsed, and the parsed value is kept
     * in memory for the next call.
     */
    fun getCachedData(): T? = cached ?: CacheManager.getInstance().read(cacheName)?.let { parse(it) }?.also { cached = it }

    fun clearCache() {
        cached = null
        etag = null
        CacheManager.getInstance().delete(cacheName)
    }

    /**
     * Only the latest call is cancelled; the provider can still load again afterwards.
     */
    fun terminate() {
        call?.cancel()
        call = null
    }

    /**
     * A language change drops the in-memory value and the ETag so the next load fetches fresh
     * content. The cache file name includes the language, so the file for the old language stays
     * on disk.
     */
    fun updateUrls(language: String?) {
        if (language != this.language) {
            this.language = language
            cached = null
            etag = null
        }
    }
}

/**
 * Each kind has a fixed error code. The solution is loaded with no language and no venue.
 */
internal class SolutionProvider(context: Context, apiKey: String) :
    DataProvider<MPSolution>(context, "solution", apiKey, null, null, MPSolution::class.java, 1001)

internal class AppConfigProvider(context: Context, apiKey: String, language: String?) :
    DataProvider<MPAppConfig>(context, "appconfig", apiKey, language, null, MPAppConfig::class.java, 1003)

internal class VenueProvider(context: Context, apiKey: String, language: String?) :
    DataProvider<MPVenueCollection>(context, "venues", apiKey, language, null, MPVenueCollection::class.java, 1007)

internal class BuildingProvider(context: Context?, apiKey: String, language: String?, venueId: String?) :
    DataProvider<MPBuildingCollection>(context, "buildings", apiKey, language, venueId, MPBuildingCollection::class.java, 1009)

internal class CategoryProvider(context: Context, apiKey: String, language: String?) :
    DataProvider<MPCategoryCollection>(context, "categories", apiKey, language, null, MPCategoryCollection::class.java, 1011)

internal class GraphProvider(context: Context?, apiKey: String, language: String?, venueId: String?) :
    DataProvider<GraphCollection>(context, "graphs", apiKey, language, venueId, GraphCollection::class.java, 1022)

internal class UserRoleProvider(context: Context, apiKey: String, language: String?) :
    DataProvider<MPUserRoleCollection>(context, "userroles", apiKey, language, null, MPUserRoleCollection::class.java, 1038)

internal class RouteLayerProvider(context: Context?, apiKey: String, language: String?, venueId: String?) :
    DataProvider<RouteLayerCollection>(context, "routelayers", apiKey, language, venueId, RouteLayerCollection::class.java, 1041)

/** Derived geometry of one [type]: "floorplan", "wall" or "extrusion". */
internal class DerivedDataProvider(context: Context?, type: String, apiKey: String, venueId: String?) :
    DataProvider<DerivedDataCollection>(
        context, "derived/$type", apiKey, null, venueId, DerivedDataCollection::class.java,
        when (type) {
            "floorplan" -> 1043
            "wall" -> 1045
            else -> 1046
        },
    )

/**
 * Example: venues b and a give venue=a,b. Sorting makes the same set always produce the same URL
 * and cache file, and an empty collection counts as no venue.
 */
internal class DataSetProvider(context: Context, apiKey: String, language: String?, venueIds: Collection<String>?) :
    DataProvider<MPDataSet>(context, "dataset", apiKey, language, venueIds?.takeIf { it.isNotEmpty() }?.sorted()?.joinToString(","), MPDataSet::class.java, 1050)

internal class LocationProvider(context: Context?, apiKey: String, language: String?, venueIds: Collection<String>?) :
    DataProvider<MPLocationCollection>(context, "locations", apiKey, language, venueIds?.takeIf { it.isNotEmpty() }?.sorted()?.joinToString(","), MPLocationCollection::class.java, 1052)
