// Stand-in for the indoor-map SDK's content backend (com.quadarix providers): a local HTTP server on
// 127.0.0.1 that serves a venue data set given as JSON, keyed by API key then content kind. It answers
// GET /<api key>/<kind>?lang=<language>&venue=<ids>: unknown keys get 403, lists are filtered to the given
// venues and wrapped as {"items": [...]} ({"type", "items"} for derived/<type>), names given per language
// are resolved to the asked language, and every answer carries an ETag (304 when If-None-Match matches).
// Kinds listed in [failing] answer 500. The SDK finds it through the system property quadarix.contentUrl.
package com.quadarix.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ContentServer(content: String) : AutoCloseable {
    private val data: JsonObject = JsonParser.parseString(content).asJsonObject
    private val executor = Executors.newFixedThreadPool(4)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Kinds that fail with 500. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Paths asked for, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = executor
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        requests.add(path)
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val apiKey = path.substringBefore('/')
        val kind = path.substringAfter('/', "")
        val keyData = data.getAsJsonObject(apiKey) ?: return send(exchange, 403, null)
        if (kind in failing) return send(exchange, 500, null)
        val stored = keyData.get(kind) ?: return send(exchange, 404, null)
        val venues = query["venue"]?.split(',')?.toSet()
        val answer = localize(select(kind, stored, venues), query["lang"])
        val body = answer.toString()
        val etag = "\"" + MessageDigest.getInstance("SHA-1").digest(body.toByteArray())
            .joinToString("") { "%02x".format(it) } + "\""
        exchange.responseHeaders.add("ETag", etag)
        if (exchange.requestHeaders.getFirst("If-None-Match") == etag) return send(exchange, 304, null)
        exchange.responseHeaders.add("Content-Type", "application/json")
        send(exchange, 200, body)
    }

    private fun select(kind: String, stored: JsonElement, venues: Set<String>?): JsonElement {
        if (!stored.isJsonArray) return stored
        val items = JsonArray()
        stored.asJsonArray.filter { item ->
            val venue = item.asJsonObject.get("venueId")?.asString
                ?: item.asJsonObject.get("id")?.asString?.takeIf { kind == "venues" }
            venues == null || venue == null || venue in venues
        }.forEach { items.add(it) }
        return JsonObject().apply {
            if (kind.startsWith("derived/")) addProperty("type", kind.substringAfter('/'))
            add("items", items)
        }
    }

    /** Replaces {"en": ..., "da": ...} name objects by the text in [language] (English when missing). */
    private fun localize(element: JsonElement, language: String?): JsonElement = when {
        element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(localize(it, language)) } }
        element.isJsonObject -> JsonObject().apply {
            for ((key, value) in element.asJsonObject.entrySet()) {
                val texts = value.takeIf { key == "name" && it.isJsonObject }?.asJsonObject
                add(key, texts?.let { it.get(language ?: "en") ?: it.get("en") } ?: localize(value, language))
            }
        }
        else -> element
    }

    private fun send(exchange: HttpExchange, status: Int, body: String?) {
        val bytes = body?.toByteArray()
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }
}
