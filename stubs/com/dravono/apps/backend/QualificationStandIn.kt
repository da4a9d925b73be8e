// Stand-in for the lead-qualification service: a small HTTP server on this machine that answers the
// qualification form's calls (events of a connection, forms with the answers so far, saving answers) from
// the JSON data set below and keeps saved answers for the rest of its run. The app reaches it through the
// system property `dravono.qualification.url` (see m20.g0). Tests: `QualificationStandIn.start()` then
// System.setProperty("dravono.qualification.url", server.url).
package com.dravono.apps.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class QualificationStandIn private constructor(port: Int) {
    private val data = JSONObject(QUALIFICATION_DATA)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The answers stored for a connection in a form, question id to values. */
    @Synchronized
    fun answers(formId: String, connectionId: String): Map<String, List<String>> {
        val stored = data.getJSONObject("answers").optJSONObject("$formId/$connectionId") ?: return emptyMap()
        return stored.keys().asSequence().associateWith { key ->
            val values = stored.getJSONArray(key)
            (0 until values.length()).map { values.getString(it) }
        }
    }

    private fun answer(exchange: HttpExchange) {
        val parts = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val (code, body) = try {
            synchronized(this) { route(exchange.requestMethod, parts, exchange.requestBody.readBytes().decodeToString()) }
        } catch (e: NotFound) {
            404 to JSONObject().put("message", e.message).toString()
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(method: String, parts: List<String>, body: String): Pair<Int, String> = when {
        method == "GET" && parts.size == 3 && parts[0] == "connections" && parts[2] == "events" -> {
            val ids = connection(parts[1]).getJSONArray("events")
            val events = data.getJSONObject("events")
            200 to JSONArray((0 until ids.length()).map { events.getJSONObject(ids.getString(it)) }).toString()
        }
        method == "GET" && parts.size == 5 && parts[0] == "events" && parts[4] == "form" -> 200 to form(parts[1], parts[3]).toString()
        method == "POST" && parts.size == 5 && parts[0] == "forms" && parts[4] == "answers" -> {
            val form = findForm(parts[1]) ?: throw NotFound("No form ${parts[1]}")
            connection(parts[3])
            val given = JSONArray(body)
            val stored = JSONObject()
            for (index in 0 until given.length()) {
                val answer = given.getJSONObject(index)
                val question = form.getJSONArray("fields").let { fields ->
                    (0 until fields.length()).map { fields.getJSONObject(it) }.firstOrNull { it.getString("id") == answer.getString("questionId") }
                } ?: return 400 to JSONObject().put("message", "Unknown question ${answer.getString("questionId")}").toString()
                val values = stored.optJSONArray(question.getString("id")) ?: JSONArray().also { stored.put(question.getString("id"), it) }
                values.put(answer.getString("value"))
            }
            data.getJSONObject("answers").put("${parts[1]}/${parts[3]}", stored)
            204 to ""
        }
        else -> throw NotFound("No route $method /${parts.joinToString("/")}")
    }

    private fun connection(id: String): JSONObject =
        data.getJSONObject("connections").optJSONObject(id) ?: throw NotFound("No connection $id")

    private fun findForm(formId: String): JSONObject? {
        val exhibitors = data.getJSONObject("exhibitors")
        for (key in exhibitors.keys()) {
            val forms = exhibitors.getJSONObject(key).getJSONArray("forms")
            for (index in 0 until forms.length()) if (forms.getJSONObject(index).getString("id") == formId) return forms.getJSONObject(index)
        }
        return null
    }

    /** The user's exhibitors at the event with their forms, each field carrying the connection's stored answer. */
    private fun form(eventId: String, connectionId: String): JSONObject {
        val event = data.getJSONObject("events").optJSONObject(eventId) ?: throw NotFound("No event $eventId")
        val exhibitorIds = event.getJSONArray("exhibitors")
        val exhibitors = JSONArray()
        for (index in 0 until exhibitorIds.length()) {
            val exhibitor = JSONObject(data.getJSONObject("exhibitors").getJSONObject(exhibitorIds.getString(index)).toString())
            val forms = exhibitor.getJSONArray("forms")
            for (f in 0 until forms.length()) {
                val form = forms.getJSONObject(f)
                val stored = answers(form.getString("id"), connectionId)
                val fields = form.getJSONArray("fields")
                for (q in 0 until fields.length()) {
                    val field = fields.getJSONObject(q)
                    val values = stored[field.getString("id")] ?: continue
                    if (field.getString("type") == "MULTIPLE_CHOICE") field.put("answer", JSONArray(values)) else field.put("answer", values.first())
                }
            }
            exhibitors.put(exhibitor)
        }
        return JSONObject().put("person", connection(connectionId).getJSONObject("person"))
            .put("slug", data.getString("slug")).put("exhibitors", exhibitors)
    }

    private class NotFound(message: String) : Exception(message)

    companion object {
        fun start(port: Int = 0) = QualificationStandIn(port)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8091)
            println("Qualification stand-in at ${server.url}")
        }
    }
}

private const val QUALIFICATION_DATA = """
{
  "slug": "sample-community",
  "connections": {
    "conn-1": {"person": {"firstName": "Ada", "lastName": "Lind", "jobTitle": "Buyer", "company": "Northwind", "photoUrl": null},
               "events": ["ev-1", "ev-2"]},
    "conn-2": {"person": {"firstName": "Bo", "lastName": "Kern", "jobTitle": null, "company": null, "photoUrl": null},
               "events": ["ev-3"]}
  },
  "events": {
    "ev-1": {"id": "ev-1", "title": "Spring Fair", "imageUrl": null, "startDate": "2020-03-01T09:00:00Z", "endDate": "2099-03-03T18:00:00Z",
             "exhibitors": ["ex-1", "ex-2"]},
    "ev-2": {"id": "ev-2", "title": "Autumn Fair", "imageUrl": null, "startDate": "2099-09-01T09:00:00Z", "endDate": "2099-09-03T18:00:00Z",
             "exhibitors": ["ex-3"]},
    "ev-3": {"id": "ev-3", "title": "Trade Days", "imageUrl": null, "startDate": "2020-05-01T09:00:00Z", "endDate": "2020-05-02T18:00:00Z",
             "exhibitors": ["ex-3"]}
  },
  "exhibitors": {
    "ex-1": {"id": "ex-1", "name": "Acme Tools", "group": "Hall A", "imageUrl": null, "communityId": "com-1", "booth": "A12",
             "forms": [{"id": "form-1", "fields": [
               {"type": "MULTIPLE_CHOICE", "id": "q-interest", "title": "Interested in", "placeholder": "",
                "options": [{"id": "o-drills", "label": "Drills"}, {"id": "o-saws", "label": "Saws"}]},
               {"type": "SINGLE_CHOICE", "id": "q-stage", "title": "Lead stage", "placeholder": "",
                "options": [{"id": "o-lead", "label": "Lead"}, {"id": "o-client", "label": "Existing client"}]},
               {"type": "SHORT_TEXT", "id": "q-note", "title": "Note", "placeholder": "Add a note", "maxCharacters": 10}
             ]}]},
    "ex-2": {"id": "ex-2", "name": "Bolt Works", "group": null, "imageUrl": null, "communityId": "com-1", "booth": "B3",
             "forms": [{"id": "form-2", "fields": [
               {"type": "LONG_TEXT", "id": "q-needs", "title": "Needs", "placeholder": "What do they need?"}
             ]}]},
    "ex-3": {"id": "ex-3", "name": "Cedar Ltd", "group": null, "imageUrl": null, "communityId": "com-1", "booth": null, "forms": []}
  },
  "answers": {}
}
"""
