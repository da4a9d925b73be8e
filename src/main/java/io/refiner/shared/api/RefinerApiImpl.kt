/*
 * Posts a JSON body to the configured base URL joined with a path and builds a BaseResponse from
 * five keys of the answer, ignoring any others.
 */
package io.refiner.shared.api

import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.refiner.shared.LibKoinComponent
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.RefinerConfigs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Ktor client of the survey backend. The base URL is RefinerConfigs.apiUrl, read on each call;
 * a status other than 2xx throws.
 */
class RefinerApiImpl(
    private val logger: Logger,
    engine: HttpClientEngine,
    private val environment: Environment,
) : RefinerApi, LibKoinComponent {
    private val client = HttpClient(engine) { expectSuccess = true }

    override suspend fun post(path: String, body: JsonObject): BaseResponse {
        // Trailing slashes of the base URL are dropped before one is added, so a base ending in
        // slashes still joins the path with a single slash.
        val url = getKoin().get<RefinerConfigs>().apiUrl.trimEnd('/') + "/" + path
        logger.d { "$environment POST $url" }
        val text = client.post(url) {
            setBody(TextContent(body.toString(), ContentType.Application.Json))
        }.bodyAsText()
        // A blank body is read as an empty object, so every field takes its default; an answer
        // that is JSON but not an object throws.
        val json = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
        // A missing key or JSON null gives null, and false for backdropClose; a primitive of the
        // wrong kind, such as text for onScreenDelay, also gives null, while componentData keeps
        // any element except an explicit null.
        return BaseResponse(
            component = json["component"]?.jsonPrimitive?.contentOrNull,
            componentData = json["componentData"]?.takeIf { it != JsonNull },
            styles = json["styles"]?.jsonPrimitive?.contentOrNull,
            onScreenDelay = json["onScreenDelay"]?.jsonPrimitive?.longOrNull,
            backdropClose = json["backdropClose"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
    }
}
