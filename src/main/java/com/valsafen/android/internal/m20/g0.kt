package com.valsafen.android.internal.m20

import com.valsafen.android.internal.definitions.BaseDefinition
import com.valsafen.android.internal.exhibitor.p
import com.valsafen.android.internal.exhibitor2.g
import com.valsafen.android.internal.fields.QualificationField
import com.valsafen.android.internal.j10.i
import com.valsafen.android.internal.qualification.AppConfig2
import com.valsafen.android.internal.z00.d
import com.valsafen.android.internal.z00.u
import com.valsafen.android.internal.z00.v
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * Lead qualification on the backend: the events a connection can be qualified at (c), the forms of
 * the user's exhibitors with the answers given so far (a), and saving answers (e). The service
 * address is the setting `dravono.qualification.url`, else the build's API_URL.
 */
class g0 @Inject constructor() {

    private val baseUrl: String
        get() = System.getProperty("dravono.qualification.url") ?: (AppConfig2.API_URL + "/qualification")

    suspend fun c(connectionId: String): List<g> {
        val events = JSONArray(call("GET", "/connections/${enc(connectionId)}/events", null))
        return (0 until events.length()).map { index ->
            val event = events.getJSONObject(index)
            g(
                event.getString("id"),
                event.getString("title"),
                event.optString("imageUrl").ifEmpty { null },
                ZonedDateTime.parse(event.getString("startDate")),
                ZonedDateTime.parse(event.getString("endDate")),
            )
        }
    }

    suspend fun a(eventId: String, connectionId: String): v {
        val body = JSONObject(call("GET", "/events/${enc(eventId)}/connections/${enc(connectionId)}/form", null))
        val person = body.getJSONObject("person")
        val exhibitors = body.getJSONArray("exhibitors")
        return v(
            com.valsafen.android.internal.f20.g0(
                person.text("firstName"), person.text("lastName"), person.text("jobTitle"),
                person.text("company"), person.text("photoUrl"),
            ),
            v.a((0 until exhibitors.length()).map { toMember(exhibitors.getJSONObject(it)) }, body.text("slug")),
        )
    }

    suspend fun e(formId: String, connectionId: String, answers: List<i>) {
        val body = JSONArray(answers.map { JSONObject().put("questionId", it.questionId).put("value", it.value) })
        call("POST", "/forms/${enc(formId)}/connections/${enc(connectionId)}/answers", body.toString())
    }

    private fun toMember(exhibitor: JSONObject): d<u> {
        val forms = exhibitor.getJSONArray("forms")
        return d(
            p.b(
                p.a(
                    exhibitor.getString("id"), exhibitor.getString("name"), exhibitor.text("group"),
                    exhibitor.text("imageUrl"), exhibitor.getString("communityId"),
                ),
                p.c(exhibitor.text("booth")),
            ),
            (0 until forms.length()).map { index ->
                val form = forms.getJSONObject(index)
                val fields = form.getJSONArray("fields")
                u(form.getString("id"), (0 until fields.length()).map { toField(fields.getJSONObject(it)) })
            },
        )
    }

    private fun toField(field: JSONObject): QualificationField {
        val base = BaseDefinition(field.getString("id"), field.getString("title"), field.text("placeholder").orEmpty())
        val options = field.optJSONArray("options") ?: JSONArray()
        val choices = (0 until options.length()).map {
            QualificationField.Option(options.getJSONObject(it).getString("id"), options.getJSONObject(it).getString("label"))
        }
        val maxCharacters = if (field.has("maxCharacters")) field.getInt("maxCharacters") else null
        return when (val type = field.getString("type")) {
            "SHORT_TEXT" -> QualificationField.ShortText(
                QualificationField.Data(QualificationField.TextDefinition(base, maxCharacters), field.text("answer")),
            )
            "LONG_TEXT" -> QualificationField.LongText(
                QualificationField.Data(QualificationField.TextDefinition(base, maxCharacters), field.text("answer")),
            )
            "MULTIPLE_CHOICE" -> {
                val answered = field.optJSONArray("answer") ?: JSONArray()
                val ids = (0 until answered.length()).map { answered.getString(it) }.toSet()
                QualificationField.MultipleChoice(
                    QualificationField.Data(QualificationField.ChoiceDefinition(base, choices), choices.filter { it.id in ids }),
                )
            }
            "SINGLE_CHOICE" -> QualificationField.SingleChoice(
                QualificationField.Data(
                    QualificationField.ChoiceDefinition(base, choices),
                    choices.firstOrNull { it.id == field.text("answer") },
                ),
            )
            else -> throw IOException("Unknown field type $type")
        }
    }

    private suspend fun call(method: String, path: String, body: String?): String = withContext(Dispatchers.IO) {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.setRequestProperty("Accept", "application/json")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            if (code !in 200..299) {
                val message = connection.errorStream?.use { it.readBytes().decodeToString() }
                throw IOException(message?.let { runCatching { JSONObject(it).getString("message") }.getOrNull() }
                    ?: "HTTP $code")
            }
            connection.inputStream.use { it.readBytes().decodeToString() }
        } finally {
            connection.disconnect()
        }
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun JSONObject.text(name: String): String? = if (isNull(name)) null else optString(name).ifEmpty { null }
}
