/*
 * Bridges a survey web page to native code: the page calls postMessage with a JSON string, and the
 * handler switches on its name field. For each of six known names it pulls out the fields it needs
 * and calls the matching constructor callback. A message with an unknown name, missing fields or a
 * null callback does nothing. Data only flows from the page into the callbacks, and nothing is
 * returned to JavaScript.
 */
package io.refiner.ui

import android.webkit.JavascriptInterface
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Field keys and message names share this list; NAVIGATED_TO is both a name value and the key that
 * holds that message's payload.
 */
private const val NAME = "name"
private const val ELEMENT = "element"
private const val FORM_UUID = "formUuid"
private const val WIDTH = "width"
private const val HEIGHT = "height"
private const val NEW_HEIGHT = "newHeight"
private const val DIMENSIONS = "dimensions"
private const val PROGRESS = "progress"
private const val NAVIGATED_TO = "navigatedTo"
private const val ADD_TO_QUEUE = "addToQueue"
private const val QUEUE_THIS = "queueThis"
private const val UPDATE_DIMENSIONS = "updateDimensions"
private const val MOVING_STARTED = "movingStarted"
private const val CLOSING_STARTED = "closingStarted"
private const val CLOSING_FINISHED = "closingFinished"

/**
 * Each callback serves one message name, and leaving it null makes the class ignore that message.
 */
class RefinerSurveyJavaScriptInterface(
    private val updateDimensions: ((Int, Int) -> Unit)? = null,
    private val movingStarted: ((Int) -> Unit)? = null,
    private val closingStarted: (() -> Unit)? = null,
    private val closingFinished: (() -> Unit)? = null,
    private val addToQueue: ((JsonArray) -> Unit)? = null,
    private val navigatedTo: ((String, Any?, Any?) -> Unit)? = null,
) {
    /**
     * Dispatches a JSON message posted by the survey web page to the matching callback.
     */
    @JavascriptInterface
    fun postMessage(data: String?) {
        // Input must be a JSON object. Malformed text, a null data (which becomes the text
        // "null") and any other non-object value are ignored.
        val json = runCatching { Json.parseToJsonElement(data.toString()) }.getOrNull()
            as? JsonObject ?: return
        // A missing name or a JSON null name gives null here, which matches no branch.
        when (json[NAME]?.jsonPrimitive?.contentOrNull) {
            UPDATE_DIMENSIONS -> {
                val dimensions = json[DIMENSIONS]?.jsonObject
                // Width and height must be integers, sent either as numbers or as numeric strings;
                // for {"dimensions":{"width":320,"height":480}} content yields "320" and "480", so
                // the callback receives (320, 480).
                val width = dimensions?.get(WIDTH)?.jsonPrimitive?.content?.toInt()
                val height = dimensions?.get(HEIGHT)?.let {
                    it.jsonPrimitive.content.toInt()
                }
                // Both values are required, and if either is absent the message is dropped without
                // a callback.
                if (width != null && height != null) {
                    updateDimensions?.invoke(width, height)
                }
            }

            MOVING_STARTED -> {
                val height = json[NEW_HEIGHT]?.let {
                    it.jsonPrimitive.content.toInt()
                }
                if (height != null) {
                    movingStarted?.invoke(height)
                }
            }

            CLOSING_STARTED -> {
                closingStarted?.invoke()
            }

            CLOSING_FINISHED -> {
                closingFinished?.invoke()
            }

            ADD_TO_QUEUE -> {
                // The queued entries go to the callback as the raw JsonArray, without their
                // contents being inspected here.
                val queueThis = json[QUEUE_THIS]?.let {
                    it.jsonArray
                }
                if (queueThis != null) {
                    addToQueue?.invoke(queueThis)
                }
            }


            NAVIGATED_TO -> {
                val navigatedTo = json[NAVIGATED_TO]?.jsonObject
                val formUuid = navigatedTo?.get(FORM_UUID)?.let {
                    it.jsonPrimitive.content
                }
                val element = navigatedTo?.get(ELEMENT)?.let {
                    it.jsonObject
                }
                val progress = navigatedTo?.get(PROGRESS)?.let {
                    it.jsonObject
                }
                // All three parts must be present; element and progress are passed as JsonObject
                // values, which the callback's Any? parameters accept.
                if (formUuid != null && element != null && progress != null) {
                    this.navigatedTo?.invoke(formUuid, element, progress)
                }
            }
        }
    }
}
