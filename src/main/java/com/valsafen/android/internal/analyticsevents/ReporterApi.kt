/*
 * Posts encoded report bodies over HTTP and supplies a session id that is reused across calls
 * through the app's session storage.
 */
package com.valsafen.android.internal.analyticsevents

import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.http.HttpRequest
import java.io.IOException
import java.net.URL
import java.util.HashMap
import java.util.UUID

class ReporterApi {

    val sessionId: String
        get() {
            // Reads the stored id; if there is none, it generates a random UUID and stores it so
            // later reads return the same value.
            return AppContextHelper.getSingleTon().sessionStorage.getProperty("sessionId") ?:
            UUID.randomUUID().toString().also {
                AppContextHelper.getSingleTon().sessionStorage.setProperty("sessionId", it)
            }
        }

    suspend fun sendReport(encoded: String, url: String): Boolean {
        // Returns true once the response body has been read; an IOException from building the URL,
        // sending or reading gives false, while other exceptions propagate.
        return try {
            val properties = HashMap<String, String>()
            properties["Content-Type"] = "application/x-www-form-urlencoded"
            properties["Accept"] = "text"
            val httpResponse = HttpRequest(
                "POST",
                URL(url),
                properties,
                encoded.toByteArray(Charsets.UTF_8)
            ).open()
            httpResponse.getBody() // reads the response body
            true
        }  catch (e: IOException) {
            false
        }
    }
}
