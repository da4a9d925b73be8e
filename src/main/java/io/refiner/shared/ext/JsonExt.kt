/*
 * Converts untyped Kotlin values into kotlinx JSON trees, for request bodies and for a serializer
 * of Any.
 */
package io.refiner.shared.ext

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Maps, lists, numbers, booleans and strings to their JSON form; anything else to its text. */
fun Any?.toJsonElement(): JsonElement = when (this) {
    // JsonElement is tested before the other cases so existing JSON passes through as it is.
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Map<*, *> -> toJsonObject()
    is Iterable<*> -> JsonArray(map { it.toJsonElement() })
    is Array<*> -> JsonArray(map { it.toJsonElement() })
    else -> JsonPrimitive(toString())
}

/**
 * Keys become their toString text; keys with the same text keep the last entry's value, as
 * associate does.
 */
fun Map<*, *>.toJsonObject(): JsonObject =
    JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })

fun Map<*, *>.toJsonString(): String = toJsonObject().toString()

/** Reads any JSON value as its JsonElement and writes any value through toJsonElement. */
object AnySerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    // Works only with a Json format: the casts throw ClassCastException for any other decoder or
    // encoder, and decoding yields the JsonElement itself, not plain Kotlin values.
    override fun deserialize(decoder: Decoder): Any = (decoder as JsonDecoder).decodeJsonElement()

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())
    }
}
