// Stand-in for the Refiner survey backend (its REST API) and survey page, which can't be had here:
// a small HTTP server on 127.0.0.1. It answers the SDK's JSON POSTs (io.refiner.shared.api.
// RefinerApiImpl) for one project: it keeps the forms it is given, each user's attributes, shown
// counts, answers, completions and dismissals, and answers an event, screen, ping or show-form with
// a form to show. A GET gets the survey page the SDK's WebView shows: it renders the form that the
// SDK posts to it (title and questions of its config) and posts the user's actions back.
package io.refiner.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class RefinerBackendStub(private val projectId: String) {
    /** A survey: shown on the event or screen it names (or only through show-form when neither). */
    class Form(
        val uuid: String,
        val event: String? = null,
        val screen: String? = null,
        val config: JsonObject = JsonObject(emptyMap()),
        val styles: String? = null,
    )

    /** Every request as it came: its path and JSON body. */
    val requests = CopyOnWriteArrayList<Pair<String, JsonObject>>()
    val userAttributes = ConcurrentHashMap<String, JsonElement>()
    val shown = ConcurrentHashMap<Pair<String, String>, Int>()
    val answers = ConcurrentHashMap<Pair<String, String>, JsonElement>()
    val completed: MutableSet<Pair<String, String>> = ConcurrentHashMap.newKeySet()
    val dismissed: MutableSet<Pair<String, String>> = ConcurrentHashMap.newKeySet()
    private val forms = ConcurrentHashMap<String, Form>()
    private var server: HttpServer? = null

    fun addForm(form: Form) {
        forms[form.uuid] = form
    }

    /** Listens on the loopback port of baseUrl (the app's io.refiner.API_URL setting). */
    fun start(baseUrl: String): RefinerBackendStub {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), URI(baseUrl).port), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod == "GET") {
            return send(exchange, 200, "text/html", PAGE)
        }
        val path = exchange.requestURI.path.trim('/')
        val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        requests += path to body
        val (status, answer) = if (body.text("projectId") != projectId) {
            404 to error("unknown project")
        } else {
            answer(path, body)
        }
        send(exchange, status, "application/json", answer.toString())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun answer(path: String, body: JsonObject): Pair<Int, JsonObject> {
        val user = body.text("userId").orEmpty()
        val formKey = user to body.text("formUuid").orEmpty()
        return when (path) {
            "identify-user" -> {
                userAttributes[user] = body["attributes"] ?: JsonObject(emptyMap())
                200 to JsonObject(emptyMap())
            }
            "track-event" -> 200 to surveyFor(user) { it.event == body.text("event") }
            "track-screen", "ping" -> 200 to surveyFor(user) { it.screen != null && it.screen == body.text("screenName") }
            "show-form" -> {
                val form = forms[body.text("formUuid")] ?: return 404 to error("unknown form")
                val force = body["force"]?.jsonPrimitive?.booleanOrNull == true
                200 to if (force || !done(user, form)) survey(form) else JsonObject(emptyMap())
            }
            "mark-form-shown" -> {
                shown.merge(formKey, 1, Int::plus)
                200 to JsonObject(emptyMap())
            }
            "submit-form" -> {
                answers[formKey] = body["data"] ?: JsonObject(emptyMap())
                if (body["partial"]?.jsonPrimitive?.booleanOrNull != true) completed += formKey
                200 to JsonObject(emptyMap())
            }
            "dismiss-form" -> {
                dismissed += formKey
                200 to JsonObject(emptyMap())
            }
            else -> 404 to error("unknown action")
        }
    }

    private fun surveyFor(user: String, matches: (Form) -> Boolean): JsonObject =
        forms.values.firstOrNull { matches(it) && !done(user, it) }?.let { survey(it) } ?: JsonObject(emptyMap())

    private fun done(user: String, form: Form) = (user to form.uuid).let { it in completed || it in dismissed }

    private fun survey(form: Form) = buildJsonObject {
        put("component", "form")
        put("componentData", buildJsonObject {
            put("uuid", form.uuid)
            put("config", form.config)
        })
        form.styles?.let { put("styles", it) }
    }

    private fun error(message: String) = JsonObject(mapOf("error" to JsonPrimitive(message)))

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    private companion object {
        /** The survey page: shows the form the SDK posts and queues mark-shown, submit and dismiss. */
        val PAGE = """
            <!doctype html>
            <html><head><meta name="viewport" content="width=device-width"><style id="custom"></style></head>
            <body style="background:#fff;font-family:sans-serif;padding:16px"><div id="survey"></div>
            <script>
            var form = null, root = document.getElementById('survey');
            function send(message) { window.parent.postMessage(message, '*'); }
            function button(text, action) {
              var b = document.createElement('button'); b.textContent = text;
              b.onclick = function () { action(); send({name: 'closingFinished'}); };
              root.appendChild(b);
            }
            window.addEventListener('message', function (event) {
              var m = event.data;
              if (!m || m.sender !== 'refiner' || form) return;
              form = m.data;
              var config = form.config || {}, title = document.createElement('h3');
              document.getElementById('custom').textContent = m.customStyles || '';
              title.textContent = config.title || ''; root.appendChild(title);
              (config.questions || []).forEach(function (q) {
                var label = document.createElement('label'), input = document.createElement('input');
                label.textContent = q.label; input.name = q.id;
                root.appendChild(label); root.appendChild(input);
              });
              button('Send', function () {
                var answers = {};
                root.querySelectorAll('input').forEach(function (i) { answers[i.name] = i.value; });
                if (m.addToResponseData) answers.addToResponse = m.addToResponseData;
                send({name: 'addToQueue', queueThis: ['triggerSubmitForm', form.uuid, answers, {}]});
              });
              button('Close', function () { send({name: 'addToQueue', queueThis: ['triggerDismissForm', form.uuid]}); });
              send({name: 'addToQueue', queueThis: ['triggerMarkFormAsShown', form.uuid]});
              send({name: 'updateDimensions', dimensions: {width: root.offsetWidth, height: root.offsetHeight}});
            });
            </script></body></html>
        """.trimIndent()
    }
}
