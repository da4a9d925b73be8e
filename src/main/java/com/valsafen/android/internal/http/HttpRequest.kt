/*
 * Sends one request over HttpURLConnection and reads the reply as UTF-8 text. open() sets the
 * method, headers and body, and returns a response tied to the still-open connection. getBody()
 * reads that stream and then disconnects, so it is meant to be called once.
 */
package com.valsafen.android.internal.http

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * One HTTP exchange; open() sends the request.
 */
class HttpRequest(
    private val method: String,
    private val url: URL,
    private val headers: Map<String, String>,
    private val body: ByteArray?,
) {
    @Throws(IOException::class)
    fun open(): HttpResponse {
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = method
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        // Without a body no output stream is opened, so the request goes out with no content.
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        return HttpResponse(connection)
    }
}

class HttpResponse(private val connection: HttpURLConnection) {
    /** The response body; an error status throws IOException. */
    @Throws(IOException::class)
    fun getBody(): String = try {
        // For an error status, inputStream throws; the finally block still disconnects.
        connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    } finally {
        connection.disconnect()
    }
}
