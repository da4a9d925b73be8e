package io.refiner.shared.api

import io.refiner.shared.model.BaseResponse
import kotlinx.serialization.json.JsonObject

/**
 * The survey backend: every action is a JSON POST to its path, answered with a BaseResponse.
 */
interface RefinerApi {
    suspend fun post(path: String, body: JsonObject): BaseResponse
}
