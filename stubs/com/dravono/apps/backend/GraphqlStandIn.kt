// Stand-in for the app's GraphQL backend (the core API): a small HTTP server on this machine that answers the
// app's operations from the JSON data set in CoreData.kt and keeps what the mutations change for the rest of its
// run. The app reaches it through the system property `dravono.api.url` (see CoreApolloModule); the chat API
// (ChatData.kt) through `dravono.chat.url` and, for its subscriptions (a WebSocket, graphql-ws), `dravono.chat.subscriptions.url`.
// It also serves the sign-in service's login page at /login (the app's LoginLinkGenerator builds that address).
// Tests: `GraphqlStandIn.start()` then System.setProperty("dravono.api.url", server.url); by hand: run main().
package com.dravono.apps.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import java.time.ZonedDateTime

private val PEOPLE = setOf("Core_PublicUser", "Core_SelfUser", "Core_ConnectionUser", "Core_ConnectionContact")
private val PROFILE_FIELDS = setOf("pendingRequests", "commonConnections", "eventsForQualification", "vcardUrl", "profileUrl", "event", "community")

class GraphqlStandIn private constructor(port: Int) {
    private val data = JSONObject(CORE_DATA).put("eventViews", JSONArray(EVENT_VIEWS_DATA)).put("chat", JSONObject(CHAT_DATA))
        .also { it.getJSONObject("abstractTypes").put("ExternalRessource", JSONArray(listOf("ExhibitorRessource", "UserRessource"))) }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private var nextId = 100

    /** A page holds at most this many items, whatever limit was asked for (as servers cap their pages). */
    @Volatile
    var maxPageSize: Int = Int.MAX_VALUE

    /** The GraphQL endpoint, on 127.0.0.1. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/graphql"

    /** The chat API's endpoint and its subscriptions' WebSocket, on 127.0.0.1. */
    val chatUrl: String get() = url.replace("/graphql", "/chat")
    val chatSubscriptionsUrl: String get() = "ws://127.0.0.1:${webSockets.localPort}/subscriptions"

    private val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    init {
        // Only a JSON request body is read, whatever the method. A query sent by GET with its
        // parameters in the URL, which GraphQL over HTTP allows, is not answered as GraphQL.
        server.createContext("/graphql") { exchange -> answer(exchange) }
        server.createContext("/chat") { exchange -> answer(exchange) }
        // Uploads: the address createUploadUrl hands out takes the file's bytes (PUT); /files/ serves them back.
        server.createContext("/upload/") { exchange ->
            files[exchange.requestURI.path.substringAfterLast('/')] = exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.createContext("/login") { exchange -> login(exchange) }
        server.createContext("/files/") { exchange ->
            val bytes = files[exchange.requestURI.path.substringAfterLast('/')]
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
        }
        server.start()
    }

    fun stop() {
        server.stop(0)
        webSockets.close()
        openSockets.forEach { it.close() }
    }

    /** The login page beside the API. */
    val loginUrl: String get() = url.replace("/graphql", "/login")

    /**
     * The sign-in service's login page: a form asking for the user's email (GET); a known email (POST) signs the user
     * in and sends the browser to the page's redirect_uri with a new refresh token, another shows the form again.
     */
    private fun login(exchange: HttpExchange) {
        fun params(text: String?) = text.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val redirect = params(exchange.requestURI.rawQuery)["redirect_uri"]
        val email = if (exchange.requestMethod == "POST") params(exchange.requestBody.readBytes().decodeToString())["email"] else null
        val known = synchronized(this) { email != null && selfData().getString("email").equals(email.trim(), ignoreCase = true) }
        if (known && redirect != null) {
            synchronized(this) { data.remove("signedOut") }
            exchange.responseHeaders.add("Location", "$redirect?refresh_token=${java.util.UUID.randomUUID()}")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
            return
        }
        val page = ("<html><head><title>Log in</title></head><body>" + (if (email != null) "<p>No account for this email.</p>" else "") +
            "<form method=\"post\"><input type=\"email\" name=\"email\"><button type=\"submit\">Log in</button></form></body></html>").toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (redirect == null) 400 else 200, page.size.toLong())
        exchange.responseBody.use { it.write(page) }
    }

    /** The bytes uploaded under [name], or null. */
    fun uploaded(name: String): ByteArray? = files[name]

    /** A copy of the signed-in user as the mutations left it. */
    @Synchronized
    fun self(): JSONObject = JSONObject(data.getJSONObject("self").toString())

    /** A copy of what the mutations stored under [name] in the data set (e.g. "sentRequests"). */
    @Synchronized
    fun stored(name: String): JSONArray = JSONArray(data.getJSONArray(name).toString())

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        // Any GraphqlError turns the whole answer into null data with one error. A GraphQL server
        // nulls only the failing field, up to its nearest nullable parent, and keeps the other
        // root fields.
        val response = try {
            val request = JSONObject(body)
            JSONObject().put("data", execute(request.getString("query"), request.optString("operationName"),
                request.optJSONObject("variables") ?: JSONObject()))
        } catch (e: GraphqlError) {
            JSONObject().put("data", JSONObject.NULL).put("errors", JSONArray().put(JSONObject().put("message", e.message)
                .also { error -> e.code?.let { error.put("extensions", JSONObject().put("code", it)) } }))
        }
        val bytes = response.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    private fun execute(query: String, operationName: String, variables: JSONObject, changed: List<JSONObject> = emptyList()): JSONObject {
        val document = GraphqlDocument(query)
        // With no operation name, the first operation is run even when the document holds several.
        // The GraphQL specification answers that case with an error.
        val operation = document.operations.firstOrNull { it.name == operationName || operationName.isEmpty() }
            ?: throw GraphqlError("No operation $operationName")
        val out = JSONObject()
        for (selection in operation.selections) {
            // A fragment spread or inline fragment at the root is refused here, though GraphQL
            // allows both there.
            val field = selection as? Field ?: throw GraphqlError("Only fields at the root")
            val args = field.args.mapValues { resolveArgument(it.value, variables) }
            val value = when (operation.type) {
                "mutation" -> mutate(field.name, args)
                "subscription" -> changed.filter { it.getString("userId") == args["userId"] }.map { channelUser(it) }
                else -> query(field.name, args)
            }
            // Two root fields with the same response name are not merged: the later one replaces
            // the earlier. Below the root, merge joins them.
            out.put(field.alias, complete(value, field.selections, document, variables))
        }
        return out
    }

    // ---- shaping the answer by the selections ----

    private fun resolveArgument(value: Any?, variables: JSONObject): Any? = when (value) {
        is Variable -> plain(variables.opt(value.name))
        is EnumValue -> value.name
        is List<*> -> value.map { resolveArgument(it, variables) }
        is Map<*, *> -> value.entries.associate { it.key as String to resolveArgument(it.value, variables) }
        else -> value
    }

    private fun plain(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.opt(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.opt(it)) }
        else -> value
    }

    private fun complete(value: Any?, selections: List<Selection>?, document: GraphqlDocument, variables: JSONObject): Any =
        when {
            value == null || value == JSONObject.NULL -> JSONObject.NULL
            value is List<*> -> JSONArray(value.map { complete(it, selections, document, variables) })
            value is JSONArray -> complete(plainList(value), selections, document, variables)
            // A field asked for without a selection set returns the stored value whole, even when
            // it is an object. GraphQL validation refuses such a request.
            selections == null -> value
            else -> JSONObject().also { shape(value as JSONObject, selections, it, document, variables) }
        }

    private fun plainList(array: JSONArray): List<Any?> = (0 until array.length()).map { array.opt(it) }

    private fun shape(obj: JSONObject, selections: List<Selection>, out: JSONObject, document: GraphqlDocument, variables: JSONObject) {
        // An object stored without __typename answers __typename with an empty string, and no type
        // condition matches it. A GraphQL server always gives the object's type name.
        val typename = obj.optString("__typename")
        for (selection in selections) when (selection) {
            is Field -> {
                // No schema is checked: a field that the stored object lacks answers null. A
                // GraphQL server refuses a field its schema does not define.
                val value = when {
                    selection.name == "__typename" -> typename
                    typename == "Core_Community" && selection.name == "events" ->
                        communityEvents(obj, selection.args.mapValues { resolveArgument(it.value, variables) })
                    typename == "Core_Community" && selection.name == "profiles" ->
                        communityProfiles(obj, selection.args.mapValues { resolveArgument(it.value, variables) })
                    typename in PEOPLE && selection.name in PROFILE_FIELDS -> profileField(obj, selection.name)
                    typename == "Core_Community" && selection.name == "connections" ->
                        connectedPeople { it.getJSONObject("community").getString("id") == obj.getString("id") }.let { page(it, resolveArgument(selection.args["after"], variables), null) }
                    // The signed-in user's own event person at the event, with their custom fields.
                    typename == "Core_Event" && selection.name == "selfEventPerson" -> list("eventPersons")
                        .firstOrNull { it.getString("userId") == selfData().getString("id") && it.getString("eventId") == obj.getString("id") }
                        ?.let { JSONObject().put("id", it.getString("id")).put("fields", data.getJSONArray("selfCustomFields")) }
                    typename == "Core_Event" && selection.name == "availableMeetingSlots" ->
                        JSONObject().put("nodes", JSONArray(list("meetingSlots").filter { !it.getBoolean("taken") }.map { JSONObject(it.toString()).put("__typename", "Core_MeetingSlot") }))
                    else -> obj.opt(selection.name)
                }
                out.put(selection.alias, merge(out.opt(selection.alias), complete(value, selection.selections, document, variables)))
            }
            is FragmentSpread -> {
                val fragment = document.fragments[selection.name] ?: throw GraphqlError("No fragment ${selection.name}")
                if (isOfType(typename, fragment.typeCondition)) shape(obj, fragment.selections, out, document, variables)
            }
            is InlineFragment -> if (selection.typeCondition == null || isOfType(typename, selection.typeCondition)) {
                shape(obj, selection.selections, out, document, variables)
            }
        }
    }

    /** A field that two fragments select answers the fields of both selections. */
    private fun merge(old: Any?, new: Any): Any = when {
        old is JSONObject && new is JSONObject -> old.also { o -> new.keys().forEach { o.put(it, merge(o.opt(it), new.get(it))) } }
        old is JSONArray && new is JSONArray && old.length() == new.length() -> JSONArray((0 until new.length()).map { merge(old.opt(it), new.get(it)) })
        else -> new
    }

    private fun isOfType(typename: String, condition: String): Boolean =
        typename == condition || data.getJSONObject("abstractTypes").optJSONArray(condition)?.let { types ->
            (0 until types.length()).any { types.getString(it) == typename }
        } == true

    // ---- the data set ----

    /** The parts of a person's profile that follow from the rest of the data set. */
    private fun profileField(person: JSONObject, name: String): Any? = when (name) {
        "pendingRequests" -> list("connectionRequests").filter { it.getString("senderId") == person.getString("id") }
            .map { JSONObject().put("request", request(it).put("__typename", "Core_ConnectionRequestReceived")) }
        "commonConnections" -> commonConnections(person.getString("id"), null)
        // The events stored for a connection, else the user's own events still to come.
        "eventsForQualification" -> page(person.optJSONArray("eventsForQualification")?.let { ids -> plainList(ids).mapNotNull { event(it) } }
            ?: list("events").filter { it.getBoolean("isAttending") && !isPast(it) }, null, null)
        "vcardUrl" -> url.replace("/graphql", "/files/vcard-${person.getString("id")}.vcf")
        "profileUrl" -> url.replace("/graphql", "/people/${person.getString("id")}")
        "event" -> event(person.optString("eventId"))
        else -> find("communities", person.optString("communityId"))
    }

    private fun commonConnections(userId: Any?, after: Any?): JSONObject {
        val theirs = user(userId)?.optJSONArray("connections")?.let { plainList(it) }.orEmpty()
        return page(list("connections").filter { it.getString("id") in theirs }.map { connection(it) }, after, null)
    }

    /** The people (event persons) the signed-in user is connected with, among those [where] keeps. */
    private fun connectedPeople(where: (JSONObject) -> Boolean): List<JSONObject> {
        val connected = list("connections").map { it.getString("id") }
        return list("eventPersons").filter { it.optString("userId") in connected && where(it) }
    }

    private fun list(name: String): List<JSONObject> = data.getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun find(name: String, id: Any?): JSONObject? = list(name).firstOrNull { it.optString("id") == id }

    private fun remove(name: String, item: JSONObject) {
        val array = data.getJSONArray(name)
        for (i in 0 until array.length()) if (array.getJSONObject(i) === item) { array.remove(i); return }
    }

    private fun selfData(): JSONObject = data.getJSONObject("self")

    private fun user(id: Any?): JSONObject? = if (id == selfData().getString("id")) selfData() else find("users", id)

    /** A user as a profile sees them: a connected user as the connection (with its note, rating and tags). */
    private fun person(id: Any?): JSONObject? =
        find("connections", id)?.takeIf { it.getString("__typename") == "Core_ConnectionUser" }?.let { connection(it) } ?: user(id)

    private fun event(id: Any?): JSONObject? = find("events", id)

    /** A connection with the person's fields: a user connection takes them from the user. */
    private fun connection(stored: JSONObject): JSONObject {
        val out = JSONObject(stored.toString())
        if (stored.getString("__typename") == "Core_ConnectionUser") {
            val user = user(stored.getString("id")) ?: return out
            for (key in listOf("firstName", "lastName", "jobTitle", "organization", "pictureUrl", "bio", "socialNetworks", "connections")) out.put(key, user.opt(key))
        }
        return out
    }

    private fun request(stored: JSONObject): JSONObject = JSONObject(stored.toString()).put("sender", user(stored.getString("senderId")))
        .also { r -> stored.optString("meetingId").takeIf { it.isNotEmpty() }?.let { r.put("meeting", meeting(find("meetings", it)!!)) } }

    private fun meeting(stored: JSONObject): JSONObject {
        val out = JSONObject(stored.toString())
        val ids = stored.getJSONArray("participantIds")
        return out.put("participants", JSONArray((0 until ids.length()).mapNotNull { user(ids.getString(it)) }))
    }

    private fun planning(stored: JSONObject): JSONObject = JSONObject(stored.toString()).put("event", event(stored.getString("eventId")))
        .put("exhibitors", JSONArray(plainList(stored.getJSONArray("exhibitorIds")).map { find("exhibitors", it) }))

    private fun ids(stored: JSONObject, name: String): List<Any?> = plainList(stored.getJSONArray(name))

    private fun sessions(eventId: Any?, search: Any?): List<JSONObject> = list("plannings").filter {
        (eventId == null || it.getString("eventId") == eventId) && (search == null || it.getString("title").contains(search as String, true))
    }.sortedBy { it.getString("startDate") }

    // A view filter's id names the session field it tests: a session passes when that field holds a chosen value.
    private fun filtered(found: List<JSONObject>, filters: Any?): List<JSONObject> = (filters as List<*>?).orEmpty().fold(found) { left, f ->
        val filter = f as Map<*, *>
        left.filter { it.optString(filter["filterId"] as String) in (filter["values"] as List<*>) }
    }

    private fun overlapping(session: JSONObject): List<JSONObject> = list("plannings").filter {
        it !== session && it.getBoolean("isBookmarked") && it.getString("eventId") == session.getString("eventId") &&
            it.getString("startDate") < session.getString("endDate") && session.getString("startDate") < it.getString("endDate")
    }

    private fun toggleBookmark(args: Map<String, Any?>): JSONObject {
        val session = find("plannings", args["sessionId"]) ?: throw GraphqlError("Session not found")
        if (args["isEventLevel"] == true && event(args["eventId"])?.getBoolean("isAttending") != true) throw GraphqlError("Not attending the event")
        val bookmarking = !session.getBoolean("isBookmarked")
        if (session.getInt("maxSeats") > 0) {
            val remaining = session.getInt("remainingSeats")
            if (bookmarking && remaining == 0) throw GraphqlError("No seats left")
            session.put("remainingSeats", remaining + if (bookmarking) -1 else 1)
        }
        session.put("isBookmarked", bookmarking)
        return JSONObject().put("__typename", "Core_BookmarkPayload").put("bookmark", JSONObject().put("isBookmarked", bookmarking)).put("planning", planning(session))
            .put("hasConflict", bookmarking && overlapping(session).isNotEmpty())
    }

    private fun isPast(event: JSONObject): Boolean = ZonedDateTime.parse(event.getString("endDate")).isBefore(ZonedDateTime.now())

    /** One page of [items] after the cursor [after] (the index of the last item seen), with the page info. */
    private fun page(items: List<JSONObject>, after: Any?, limit: Any?): JSONObject {
        val start = (after as? String)?.toIntOrNull()?.plus(1) ?: 0
        val end = minOf(items.size, start + minOf(maxPageSize, (limit as? Number)?.toInt() ?: items.size))
        val nodes = if (start < items.size) items.subList(start, end) else emptyList()
        val pageInfo = JSONObject().put("__typename", "Core_PageInfo")
            .put("hasNextPage", end < items.size).put("hasPreviousPage", start > 0)
            .put("startCursor", if (nodes.isEmpty()) JSONObject.NULL else start.toString())
            .put("endCursor", if (nodes.isEmpty()) JSONObject.NULL else (end - 1).toString())
            .put("totalResults", items.size)
        return JSONObject().put("nodes", JSONArray(nodes)).put("pageInfo", pageInfo).put("totalCount", items.size)
    }

    private fun paged(items: List<JSONObject>, pagination: Any?): JSONObject =
        (pagination as? Map<*, *>).let { page(items, it?.get("afterCursor"), it?.get("limit")) }

    private fun communityEvents(community: JSONObject, args: Map<String, Any?>): JSONObject {
        val filter = args["filter"] as? Map<*, *>
        var events = list("events").filter { it.getString("communityId") == community.getString("id") }
        (filter?.get("past") as? Boolean)?.let { past -> events = events.filter { isPast(it) == past } }
        (filter?.get("attending") as? Boolean)?.let { attending -> events = events.filter { it.getBoolean("isAttending") == attending } }
        events = events.sortedBy { it.getString("startDate") }
        if (args["sortOrder"] == "DESC") events = events.reversed()
        return paged(events, args["pagination"])
    }

    /** The community's people; a filter `and: [{attendedSessions: [...]}]` keeps those who attend those sessions. */
    private fun communityProfiles(community: JSONObject, args: Map<String, Any?>): JSONObject {
        fun attended(filter: Map<*, *>?): Set<Any?>? = (filter?.get("attendedSessions") as List<*>?)
            ?.flatMap { id -> find("plannings", id)?.let { ids(it, "attendees") }.orEmpty() }?.toSet()
        val filter = args["filter"] as Map<*, *>?
        val conditions = listOfNotNull(attended(filter)) + (filter?.get("and") as List<*>?).orEmpty().mapNotNull { attended(it as Map<*, *>) }
        val people = list("eventPersons").filter { p ->
            p.getJSONObject("community").getString("id") == community.getString("id") && conditions.all { p.getString("id") in it }
        }
        return paged(people, args["pagination"])
    }

    private fun suggestedEvents(communityId: Any?): List<JSONObject> = list("events").filter {
        (communityId == null || it.getString("communityId") == communityId) && !it.getBoolean("isAttending") && !isPast(it)
    }

    private fun requests(name: String, args: Map<String, Any?>): JSONObject {
        val all = list(name).filter { args["unseenOnly"] != true || !it.getBoolean("seen") }.map { request(it) }
        return paged(all, args["pagination"])
    }

    private fun query(field: String, args: Map<String, Any?>): Any? = when (field) {
        "me", "self" -> if (data.optBoolean("signedOut")) throw GraphqlError("Not signed in") else selfData()
        "settings", "applicationConfig" -> data.getJSONObject(field)
        // A user whose profile the signed-in user may not see answers the NOT_ALLOWED error.
        // A user the signed-in user is connected to is answered as that connection.
        "user" -> person(args["id"])?.also { if (it.optBoolean("notAllowed")) throw GraphqlError("You may not see this profile", "NOT_ALLOWED") }
        "eventPerson" -> find("eventPersons", args["id"])?.takeIf { args["eventId"] == null || it.getString("eventId") == args["eventId"] }
            ?.let { JSONObject(it.toString()).put("user", person(it.getString("userId")) ?: JSONObject.NULL) } ?: throw GraphqlError("Event person not found")
        "personPlannings" -> sessions(args["eventId"], null).filter { args["eventPersonId"] in ids(it, "speakers") + ids(it, "attendees") }.map { planning(it) }
        "personExhibitors" -> list("exhibitors").filter { args["eventPersonId"] in ids(it, "members") }
        "userTags" -> plainList(data.getJSONArray("userTags")).filter { (it as String).contains(args["query"] as String, true) }
        "matchmakingSuggestions" -> plainList(data.getJSONArray("matchmakingSuggestions"))
            .filter { it == JSONObject.NULL || (it as String).contains(args["query"] as String, true) }
        "userTermsState" -> JSONObject().put("accepted", selfData().getBoolean("termsAccepted")).put("termsUrl", url.replace("/graphql", "/terms"))
        "exhibitorMembers" -> {
            val exhibitor = find("exhibitors", args["exhibitorId"]) ?: throw GraphqlError("Exhibitor not found")
            val ids = plainList(exhibitor.getJSONArray("members"))
            paged(list("eventPersons").filter { it.getString("id") in ids && it.getString("eventId") == args["eventId"] }, args["pagination"])
        }
        "linkedExhibitors" -> {
            val exhibitor = find("exhibitors", args["exhibitorId"]) ?: throw GraphqlError("Exhibitor not found")
            val ids = plainList(exhibitor.getJSONArray("linked"))
            val search = args["query"] as String?
            paged(list("exhibitors").filter { it.getString("id") in ids && (search == null || it.getString("name").contains(search, true)) }, args["pagination"])
        }
        "meetingRequests" -> requests("meetingRequests", args)
        "connectionRequests" -> requests("connectionRequests", args)
        "myConnections" -> page(list("connections").sortedByDescending { it.getString("createdAt") }.map { connection(it) }, args["after"], args["limit"])
        "commonConnections" -> commonConnections(args["userId"], args["after"])
        "connection" -> find("connections", args["id"])?.let { connection(it) }
        "eventConnections" -> page(connectedPeople { it.getString("eventId") == args["eventId"] }, args["after"], null)
        "exportConnectionInfoAsPdf" -> find("connections", args["userId"])
            ?.let { JSONObject().put("url", url.replace("/graphql", "/files/contact-${it.getString("id")}.pdf")) } ?: throw GraphqlError("Connection not found")
        "qualificationForms" -> qualificationForms(args["eventId"], args["connectionId"])
        "exhibitorMeetings" -> page(list("meetings").filter {
            it.optString("exhibitorId") == args["exhibitorId"] && (args["eventId"] == null || it.getString("eventId") == args["eventId"])
        }.map { meeting(it) }, null, null)
        "meetings" -> page(list("meetings").filter { it.getString("eventId") == args["eventId"] }.map { meeting(it) }, null, null)
        "plannings" -> {
            val filters = (args["filters"] as List<*>?)?.map { it as Map<*, *> }
            page(list("plannings").filter { p ->
                p.getString("eventId") == args["eventId"] && (filters == null || filters.any { f ->
                    (f["format"] as List<*>?)?.contains(p.getString("format")) != false &&
                        (f["ids"] as List<*>?)?.contains(p.getString("id")) != false &&
                        (f["attendance"] as List<*>?)?.let { (if (p.getBoolean("isBookmarked")) "ATTENDING" else "NOT_ATTENDING") in it } != false
                })
            }.map { planning(it) }, args["after"], null)
        }
        "notificationsCount" -> list("notifications").count { !it.getBoolean("seen") }
        "notifications" -> paged(list("notifications").sortedByDescending { it.getString("createdAt") }, args["pagination"])
        "onlinePeople" -> paged(list("eventPersons").filter { it.getBoolean("online") }, args["pagination"])
        "productRecommendations" -> paged(list("products"), args["pagination"])
        "myProducts" -> page(list("products").filter { product -> plainList(product.optJSONArray("savedAt") ?: JSONArray()).any { id ->
            id == args["eventId"] || (args["eventId"] == null && event(id as String)?.optString("communityId") == args["communityId"]) } }, null, null)
        "selfCustomFields" -> data.getJSONArray("selfCustomFields")
        "suggestedEvents" -> paged(suggestedEvents(args["communityId"]), args["pagination"])
        "suggestedEventsCount" -> suggestedEvents(null).size
        "exportEventAgendaAsICalendar" -> event(args["eventId"])?.takeIf { it.getBoolean("isAttending") }
            ?.let { url.replace("/graphql", "/files/agenda-${it.getString("id")}.ics") }
        "exportMyVisitAsPdf" -> event(args["eventId"])?.takeIf { it.getBoolean("isAttending") }
            ?.let { url.replace("/graphql", "/files/my-visit-${it.getString("id")}.pdf") }
        "communities" -> {
            val ids = args["ids"] as List<*>?
            paged(list("communities").filter { ids == null || it.getString("id") in ids }, args["pagination"])
        }
        "community" -> find("communities", args["id"])
        "eventWithViews" -> eventWithViews(args["id"], args["slug"])
        "livePlannings" -> sessions(args["eventId"], null).filter {
            it.getBoolean("live") && ZonedDateTime.parse(it.getString("endDate")).isAfter(ZonedDateTime.parse(args["after"] as String))
        }.map { planning(it) }
        "viewBanners" -> list("bannerAdverts").filter { it.getString("viewId") == args["viewId"] && (args["eventId"] == null || it.getString("eventId") == args["eventId"]) }
        "planning" -> find("plannings", args["id"])?.let { planning(it) }
        "planningAttendees", "planningSpeakers" -> {
            val session = find("plannings", args["sessionId"]) ?: throw GraphqlError("Session not found")
            val people = ids(session, if (field == "planningAttendees") "attendees" else "speakers")
            paged(list("eventPersons").filter { it.getString("id") in people }, args["pagination"])
        }
        "linkedPlannings" -> {
            val linked = ids(find("plannings", args["sessionId"]) ?: throw GraphqlError("Session not found"), "linked")
            paged(list("plannings").filter { it.getString("id") in linked }.map { planning(it) }, args["pagination"])
        }
        "planningListInfo" -> {
            val zone = java.time.ZoneId.of(args["timezone"] as String? ?: "UTC")
            val found = filtered(sessions(args["eventId"], args["search"]), args["filters"])
            JSONObject().put("totalCount", found.size).put("filters", data.getJSONArray("planningFilters"))
                .put("days", JSONArray(found.map { ZonedDateTime.parse(it.getString("startDate")).withZoneSameInstant(zone).toLocalDate().toString() }.distinct()))
        }
        "planningList" -> {
            val range = args["range"] as Map<*, *>?
            paged(filtered(sessions(args["eventId"], args["search"]), args["filters"]).filter {
                (range?.get("from") == null || it.getString("endDate") > range["from"] as String) &&
                    (range?.get("to") == null || it.getString("startDate") < range["to"] as String)
            }.map { planning(it) }, args["pagination"])
        }
        "planningListCursor" -> {
            // The list opens at the first session that has not ended: the cursor is the one before it.
            val found = sessions(args["eventId"], args["search"])
            val next = found.indexOfFirst { ZonedDateTime.parse(it.getString("endDate")).isAfter(ZonedDateTime.now()) }
            JSONObject().put("cursor", if (next > 0) (next - 1).toString() else JSONObject.NULL).put("totalCount", found.size)
        }
        "userAgendaConflicts" -> overlapping(find("plannings", args["sessionId"]) ?: throw GraphqlError("Session not found")).map { planning(it) }
        "eventPeople" -> page(list("eventPersons").filter { p ->
            (args["eventId"] == null || p.getString("eventId") == args["eventId"]) && (args["includeSelf"] == true || p.getString("userId") != selfData().getString("id")) &&
                (args["search"] == null || "${p.optString("firstName")} ${p.optString("lastName")}".contains(args["search"] as String, true))
        }.let { people -> if (args["sort"] != null) people.sortedBy { it.optString("lastName") } else people }, args["after"], null)
        "event" -> list("events").firstOrNull { it.getString("id") == args["id"] || it.getString("slug") == args["slug"] }
        "viewer" -> if (data.optBoolean("signedOut")) throw GraphqlError("Not signed in") else JSONObject().put("__typename", "Viewer").put("id", "viewer")
            .put("ownedUsers", JSONArray(plainList(chat().getJSONArray("ownedUsers")).map { id ->
                val channels = chat("channelUsers").filter { it.getString("userId") == id }
                JSONObject(chatUser(id).toString()).put("channelUserCount", channels.size)
                    .put("channelWithUnreadMessageCount", channels.count { it.getInt("notSeenMessageCount") > 0 })
            }))
        "channelUsers" -> {
            val all = chat("channelUsers").filter { it.getString("userId") == args["userId"] }.sortedByDescending { it.getString("latestActivityAt") }
            val (page, limit) = (args["page"] as Number).toInt() to minOf(maxPageSize, (args["limit"] as Number).toInt())
            JSONObject().put("__typename", "ChannelUserPage").put("page", page).put("hasNextPage", (page + 1) * limit < all.size)
                .put("items", JSONArray(all.drop(page * limit).take(limit).map { channelUser(it) }))
        }
        "channel" -> chat("channels").firstOrNull { it.getString("id") == args["id"] }
            ?.takeIf { args["userId"] in ids(it, "users") }?.let { channel(it) } ?: throw GraphqlError("No channel ${args["id"]}")
        else -> throw GraphqlError("Unknown query field $field")
    }

    // ---- the chat API ----

    private fun chat(): JSONObject = data.getJSONObject("chat")

    private fun chat(name: String): List<JSONObject> = chat().getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun chatUser(id: Any?): JSONObject = chat("users").first { it.getString("id") == id }

    /** A channel with its users, last message, event and linked sessions (the core data set's, with their bookmarks). */
    private fun channel(stored: JSONObject): JSONObject {
        val users = ids(stored, "users")
        return JSONObject(stored.toString()).put("users", JSONArray(users.map { chatUser(it) })).put("channelUserCount", users.size)
            .put("lastMessage", JSONArray(chat("messages").filter { it.getString("channelId") == stored.getString("id") }.takeLast(1)))
            .put("event", event(stored.opt("eventId"))?.let { JSONObject().put("__typename", "Event").put("id", it.getString("id")).put("title", it.getString("title")) } ?: JSONObject.NULL)
            .put("plannings", JSONArray(ids(stored, "plannings").mapNotNull { find("plannings", it) }.map { JSONObject(it.toString()).put("__typename", "Planning") }))
    }

    private fun channelUser(stored: JSONObject): JSONObject = JSONObject(stored.toString()).put("user", chatUser(stored.getString("userId")))
        .put("channel", channel(chat("channels").first { it.getString("id") == stored.getString("channelId") }))

    /**
     * [senderId] writes [content] in the channel: its users' channels move up with the new activity, the others'
     * unseen counts grow, and the subscribers among them get their changed channels.
     */
    @Synchronized
    fun post(channelId: String, senderId: String, content: String) {
        chat().getJSONArray("messages").put(JSONObject().put("__typename", "Message").put("id", "msg-${nextId++}").put("channelId", channelId)
            .put("content", content).put("isDeleted", false).put("videoCallRoom", JSONObject.NULL))
        val changed = chat("channelUsers").filter { it.getString("channelId") == channelId }
        for (member in changed) {
            member.put("latestActivityAt", now())
            if (member.getString("userId") != senderId) member.put("notSeenMessageCount", member.getInt("notSeenMessageCount") + 1)
        }
        for (subscription in chatSubscriptions) {
            if (changed.none { it.getString("userId") == subscription.variables.opt("userId") }) continue
            val payload = JSONObject().put("data", execute(subscription.query, subscription.operationName, subscription.variables, changed))
            subscription.socket.send(JSONObject().put("type", "data").put("id", subscription.id).put("payload", payload))
        }
    }

    /** How many chat subscriptions are open. */
    fun chatSubscriptionCount(): Int = chatSubscriptions.size

    // The chat subscriptions: a WebSocket endpoint speaking the graphql-ws protocol (connection_init/ack, start, data, stop).

    private class ChatSubscription(val socket: WebSocket, val id: String, val query: String, val operationName: String, val variables: JSONObject)

    private val chatSubscriptions = CopyOnWriteArrayList<ChatSubscription>()
    private val openSockets = CopyOnWriteArrayList<Socket>()

    private val webSockets = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { sockets ->
        thread(isDaemon = true, name = "chat-subscriptions") {
            while (true) {
                val socket = try { sockets.accept() } catch (e: java.io.IOException) { break }
                openSockets += socket
                thread(isDaemon = true) {
                    val webSocket = WebSocket(socket)
                    runCatching { serve(webSocket) }
                    chatSubscriptions.removeAll { it.socket === webSocket }
                    openSockets -= socket
                    socket.close()
                }
            }
        }
    }

    private fun serve(socket: WebSocket) {
        // The request is accepted without checking its method, Upgrade header or
        // Sec-WebSocket-Version, all of which RFC 6455 has a server check before answering 101.
        socket.handshake()
        while (true) {
            val message = JSONObject(socket.read() ?: return)
            when (message.optString("type")) {
                "connection_init" -> socket.send(JSONObject().put("type", "connection_ack"))
                "start" -> message.getJSONObject("payload").let { payload ->
                    chatSubscriptions += ChatSubscription(socket, message.getString("id"), payload.getString("query"),
                        payload.optString("operationName"), payload.optJSONObject("variables") ?: JSONObject())
                }
                "stop" -> chatSubscriptions.removeAll { it.socket === socket && it.id == message.getString("id") }
                "connection_terminate" -> return
            }
        }
    }

    /** A server-side WebSocket (RFC 6455): the opening handshake, then text frames. */
    private class WebSocket(socket: Socket) {
        private val input = java.io.DataInputStream(socket.getInputStream().buffered())
        private val output = socket.getOutputStream()

        fun handshake() {
            val headers = generateSequence { line() }.takeWhile { it.isNotEmpty() }
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':', "").trim() }
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            // The first subprotocol the client offers is echoed back, whatever it names. It is not
            // matched against the graphql-ws protocol that serve speaks.
            val protocol = headers["sec-websocket-protocol"]?.substringBefore(',')?.trim()
            write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n" +
                (protocol?.let { "Sec-WebSocket-Protocol: $it\r\n" } ?: "") + "\r\n").toByteArray())
        }

        private fun line(): String {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0 || c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        /** The next text message; null once the client closes. Pings are answered. */
        fun read(): String? {
            while (true) {
                val first = input.read()
                if (first < 0) return null
                val second = input.readUnsignedByte()
                val length = when (val short = second and 0x7F) {
                    126 -> input.readUnsignedShort()
                    127 -> input.readLong().toInt()
                    else -> short
                }
                // An unmasked client frame is accepted and read as if masked with zeros. RFC 6455
                // has the server close the connection on such a frame.
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length).also { input.readFully(it) }
                for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                // The FIN bit is not read and continuation frames (opcode 0) are dropped, so a
                // message split over several frames comes back as its first part only.
                when (first and 0x0F) {
                    1 -> return payload.decodeToString()
                    // A Close frame ends reading without a Close frame sent back, which RFC 6455
                    // requires in reply.
                    8 -> return null
                    9 -> frame(0xA, payload)
                }
            }
        }

        fun send(message: JSONObject) = frame(0x1, message.toString().toByteArray())

        private fun frame(opcode: Int, payload: ByteArray) {
            val header = java.io.ByteArrayOutputStream()
            header.write(0x80 or opcode)
            when {
                payload.size < 126 -> header.write(payload.size)
                payload.size < 65536 -> { header.write(126); header.write(payload.size shr 8); header.write(payload.size and 0xFF) }
                else -> { header.write(127); for (i in 7 downTo 0) header.write(((payload.size.toLong() shr (8 * i)) and 0xFF).toInt()) }
            }
            write(header.toByteArray() + payload)
        }

        @Synchronized
        private fun write(bytes: ByteArray) {
            output.write(bytes)
            output.flush()
        }
    }

    // ---- mutations: they change the data set ----

    /** The event by id (or, without one, by slug) with its views; its personId is the signed-in user's at the event. */
    private fun eventWithViews(id: Any?, slug: Any?): JSONObject {
        val event = list("events").firstOrNull { if (id != null) it.getString("id") == id else it.getString("slug") == slug }
            ?: return JSONObject().put("errors", payloadError("EVENT_NOT_FOUND", "The event does not exist", "id"))
        val views = list("eventViews").firstOrNull { it.getString("eventId") == event.getString("id") }
        if (views == null || views.optBoolean("notAllowed")) {
            return JSONObject().put("errors", payloadError("NOT_ALLOWED", "You may not see this event", "id"))
        }
        val person = list("eventPersons").firstOrNull { it.getString("userId") == selfData().getString("id") && it.getString("eventId") == event.getString("id") }
        return JSONObject().put("eventWithViews", JSONObject(views.toString()).put("event", event).put("userTerms", JSONArray(unanswered(views))).put("personId", person?.getString("id") ?: JSONObject.NULL))
    }

    /** Records the person's answers; a required term left unchecked is refused. Returns the terms still unanswered. */
    private fun acceptEventUserTerms(personId: Any?, permissions: List<*>, selected: List<*>): JSONArray {
        val person = find("eventPersons", personId) ?: throw GraphqlError("Person not found")
        val views = list("eventViews").first { it.getString("eventId") == person.getString("eventId") }
        val terms = plainList(views.getJSONArray("userTerms")).map { it as JSONObject }
        if (terms.any { it.getBoolean("required") && it.getString("id") in permissions && it.getString("id") !in selected }) {
            throw GraphqlError("Required terms were not accepted")
        }
        selected.forEach { views.getJSONArray("acceptedUserTerms").put(it) }
        val answered = views.optJSONArray("answeredUserTerms") ?: JSONArray().also { views.put("answeredUserTerms", it) }
        permissions.forEach { answered.put(it) }
        return JSONArray(unanswered(views))
    }

    private fun unanswered(views: JSONObject): List<JSONObject> {
        val answered = views.optJSONArray("answeredUserTerms")?.let { plainList(it) }.orEmpty()
        return plainList(views.getJSONArray("userTerms")).map { it as JSONObject }.filter { it.getString("id") !in answered }
    }

    private fun payloadError(code: String, message: String, field: String?) =
        JSONArray().put(JSONObject().put("__typename", "Core_PayloadError").put("code", code).put("message", message).put("field", field ?: JSONObject.NULL))

    private fun now(): String = ZonedDateTime.now().withNano(0).toOffsetDateTime().toString()

    private fun newContact(person: Map<*, *>?): JSONObject {
        val contact = JSONObject().put("__typename", "Core_ConnectionContact").put("id", "k-${nextId++}")
            .put("createdAt", now()).put("note", JSONObject.NULL).put("rating", JSONObject.NULL).put("tags", JSONArray())
        for (key in listOf("firstName", "lastName", "jobTitle", "organization", "email")) contact.put(key, person?.get(key) ?: JSONObject.NULL)
        data.getJSONArray("connections").put(contact.put("pictureUrl", JSONObject.NULL))
        return contact
    }

    private fun connect(userId: String, details: Map<*, *>?): JSONObject {
        val stored = find("connections", userId) ?: JSONObject().put("__typename", "Core_ConnectionUser").put("id", userId)
            .put("createdAt", now()).put("note", JSONObject.NULL).put("rating", JSONObject.NULL).put("tags", JSONArray())
            .also { data.getJSONArray("connections").put(it) }
        details?.get("note")?.let { stored.put("note", it) }
        details?.get("rating")?.let { stored.put("rating", it) }
        (details?.get("tags") as List<*>?)?.let { tags -> stored.put("tags", JSONArray(tags.map { JSONObject(it as Map<*, *>) })) }
        return stored
    }

    private fun mutate(field: String, args: Map<String, Any?>): Any? = when (field) {
        "acceptEventUserTerms" -> acceptEventUserTerms(args["personId"], args["permissions"] as List<*>, args["selectedPermissions"] as List<*>)
        "joinPublicEvent", "joinOrganizationEvent" -> {
            val event = event(args["eventId"])
            if (event == null) JSONObject().put("errors", payloadError("EVENT_NOT_FOUND", "The event does not exist", "eventId"))
            else JSONObject().put("event", event.put("isAttending", true))
        }
        "joinRoundtable", "applyCommunityProfile", "discardCommunityProfile" -> true
        "acceptRequest", "rejectRequest" -> {
            val connectionRequest = find("connectionRequests", args["requestId"])
            val meetingRequest = find("meetingRequests", args["requestId"])
            when {
                connectionRequest != null -> {
                    remove("connectionRequests", connectionRequest)
                    if (field == "acceptRequest") connect(connectionRequest.getString("senderId"), null)
                }
                meetingRequest != null -> {
                    remove("meetingRequests", meetingRequest)
                    find("meetings", meetingRequest.getString("meetingId"))?.put("status", if (field == "acceptRequest") "ACCEPTED" else "DECLINED")
                }
                else -> throw GraphqlError("Request ${args["requestId"]} not found")
            }
            true
        }
        "markAsSeen" -> {
            val ids = args["ids"] as List<*>
            (list("connectionRequests") + list("meetingRequests") + list("notifications")).filter { it.getString("id") in ids }.forEach { it.put("seen", true) }
            true
        }
        "setUserTermsAgreement" -> { selfData().put("termsAccepted", (args["input"] as Map<*, *>)["agreed"]); true }
        "updateConnectionRating" -> {
            (find("connections", args["connectionId"]) ?: throw GraphqlError("Connection not found")).put("rating", args["rating"] ?: JSONObject.NULL)
            true
        }
        "registerDeviceId" -> { data.getJSONArray("devices").put(args["token"]); true }
        "unRegisterDeviceId" -> {
            val devices = data.getJSONArray("devices")
            val index = (0 until devices.length()).firstOrNull { devices.getString(it) == args["token"] }
            index?.let { devices.remove(it) } != null
        }
        "createContact" -> newContact(args["person"] as Map<*, *>?)
        "createOCRContact" -> newContact(null)
        "createMeeting" -> {
            val slot = list("meetingSlots").firstOrNull { it.getString("id") == args["slotId"] && it.getString("placeId") == args["placeId"] }
            when {
                slot == null -> JSONObject().put("errors", payloadError("SLOT_NOT_FOUND", "The slot does not exist", "slotId"))
                slot.getBoolean("taken") -> JSONObject().put("errors", payloadError("SLOT_TAKEN", "The slot is already taken", "slotId"))
                else -> {
                    slot.put("taken", true)
                    val participants = (args["participants"] as List<*>).map { (it as Map<*, *>)["id"] as String }
                        .map { id -> find("eventPersons", id)?.getString("userId") ?: id }
                    val meeting = JSONObject().put("__typename", "Core_Meeting").put("id", "m-${nextId++}").put("eventId", args["eventId"])
                        .put("exhibitorId", JSONObject.NULL).put("startDateTime", slot.getString("startDateTime"))
                        .put("endDateTime", slot.getString("endDateTime")).put("status", "PENDING")
                        .put("placeName", slot.getString("placeName")).put("participantIds", JSONArray(participants))
                    data.getJSONArray("meetings").put(meeting)
                    JSONObject().put("meeting", meeting(meeting))
                }
            }
        }
        "resetNotificationCounter" -> {
            val date = ZonedDateTime.parse(args["date"] as String)
            list("notifications").filter { !ZonedDateTime.parse(it.getString("createdAt")).isAfter(date) }.forEach { it.put("seen", true) }
            list("notifications").count { !it.getBoolean("seen") }
        }
        "createUploadUrl" -> {
            val name = (args["input"] as Map<*, *>)["name"] ?: "upload-${nextId++}"
            JSONObject().put("uploadUrl", url.replace("/graphql", "/upload/$name")).put("fileUrl", url.replace("/graphql", "/files/$name"))
        }
        "scanCode" -> scanCode(args)
        "submitQualificationAnswers" -> submitQualificationAnswers(args)
        "rateSession" -> {
            val rate = (args["rate"] as Number).toDouble()
            if (rate < 1 || rate > 5) throw GraphqlError("A rating is from 1 to 5")
            (find("plannings", args["sessionId"]) ?: throw GraphqlError("Session not found")).getJSONArray("ratings")
                .put(JSONObject().put("rate", rate).put("comment", args["comment"] ?: JSONObject.NULL))
            true
        }
        "toggleBookmarkPlanning", "toggleBookmarkPlanningWithConflicts" -> toggleBookmark(args)
        "sendConnectionRequest" -> { data.getJSONArray("sentRequests").put(JSONObject(args["input"] as Map<*, *>)); true }
        "rateMeeting", "markMeetingNotHeld" -> (find("meetings", args["meetingId"]) ?: throw GraphqlError("Meeting not found")).apply {
            put("hasFeedback", true)
            if (field == "rateMeeting") put("rating", args["rating"]) else put("status", "NOT_HELD")
        }
        "deleteConnection" -> find("connections", args["id"])?.let { remove("connections", it); true } ?: throw GraphqlError("Connection not found")
        "updateConnection" -> {
            val stored = find("connections", args["userId"]) ?: throw GraphqlError("Connection not found")
            if (args.containsKey("note")) stored.put("note", args["note"] ?: JSONObject.NULL)
            (args["tags"] as List<*>?)?.let { tags -> stored.put("tags", JSONArray(tags.map { JSONObject(it as Map<*, *>) })) }
            true
        }
        "updateEventPerson" -> {
            if (find("eventPersons", args["eventPersonId"]) == null) {
                JSONObject().put("errors", payloadError("NOT_FOUND", "No such event person", "eventPersonId"))
            } else {
                val refused = (args["customFields"] as List<*>).mapNotNull { input ->
                    val value = input as Map<*, *>
                    val field = list("selfCustomFields").firstOrNull { it.getString("id") == value["fieldId"] }
                    val max = field?.optInt("maxLength", 0) ?: 0
                    if (max > 0 && ((value["value"] as String?)?.length ?: 0) > max) "${field!!.getString("name")} takes at most $max characters" else null
                }
                if (refused.isNotEmpty()) {
                    JSONObject().put("errors", payloadError("INVALID_VALUE", refused.first(), "customFields"))
                } else {
                    for (input in args["customFields"] as List<*>) {
                        val value = (input as Map<*, *>)
                        list("selfCustomFields").firstOrNull { it.getString("id") == value["fieldId"] }?.put("value", value["value"] ?: JSONObject.NULL)
                    }
                    JSONObject()
                }
            }
        }
        "updateMyVisibility" -> {
            (event(args["eventId"]) ?: throw GraphqlError("Event not found")).put("isAttending", args["attending"])
            args["attending"]
        }
        "logout" -> { data.put("signedOut", true); true }
        "updateUser" -> {
            // The profile fields are stored under the names the user queries read too.
            val names = mapOf("jobDescription" to "jobTitle", "companyName" to "organization", "about" to "bio", "socialLinks" to "socialNetworks")
            // Phones, address and social networks are kept as JSON (lists of objects), as the self query reads them back.
            (args["data"] as Map<*, *>).forEach { (k, v) ->
                val value = if (k == "socialLinks") (v as List<*>?)?.map { JSONObject(it as Map<*, *>).put("__typename", "Core_SocialNetwork") } else v
                selfData().put(names[k] ?: k as String, JSONObject.wrap(value) ?: JSONObject.NULL)
            }
            data.getJSONArray("userUpdates").put(JSONObject(args["data"] as Map<*, *>))
            true
        }
        "updateUserSimple" -> {
            for (input in listOf(args["personData"], args["userData"])) (input as Map<*, *>?)?.forEach { (k, v) -> if (v != null) selfData().put(k as String, v) }
            selfData()
        }
        else -> throw GraphqlError("Unknown mutation field $field")
    }

    private fun scanCode(args: Map<String, Any?>): JSONObject {
        val code = data.getJSONObject("scanCodes").optJSONObject(args["content"] as String)
            ?: return JSONObject().put("__typename", "Core_ScanCodeFailure").put("errorCode", "CODE_NOT_FOUND").put("errorRedirectUrl", JSONObject.NULL)
        val details = args["data"] as Map<*, *>?
        return when (code.getString("kind")) {
            "user" -> {
                connect(code.getString("id"), details)
                JSONObject().put("__typename", "Core_ScanCodeUser").put("user", user(code.getString("id")))
            }
            "eventPerson" -> {
                val person = find("eventPersons", code.getString("id"))!!
                if (args["eventId"] != person.getString("eventId")) {
                    JSONObject().put("__typename", "Core_ScanCodeFailure").put("errorCode", "USER_NOT_IN_EVENT").put("errorRedirectUrl", JSONObject.NULL)
                } else {
                    connect(person.getString("userId"), details)
                    JSONObject().put("__typename", "Core_ScanCodeEventPerson").put("person", person)
                }
            }
            "me" -> JSONObject().put("__typename", "Core_ScanCodeMe").put("me", selfData())
            "contact" -> JSONObject().put("__typename", "Core_ScanCodeConnectionContact")
                .put("connectionContact", connection(find("connections", code.getString("id"))!!))
            else -> JSONObject().put("__typename", "Core_ScanCodeFailure").put("errorCode", code.getString("errorCode"))
                .put("errorRedirectUrl", code.opt("errorRedirectUrl"))
        }
    }

    // ---- lead qualification ----

    private fun has(obj: JSONObject, name: String, value: Any?): Boolean = obj.optJSONArray(name)?.let { value in plainList(it) } == true

    private fun objects(array: JSONArray?): List<JSONObject> = plainList(array ?: JSONArray()).map { it as JSONObject }

    /** The connection to qualify, by its id or by the event person's (the scan sheet names an event person by theirs). */
    private fun qualified(id: Any?): JSONObject? = find("connections", id) ?: find("eventPersons", id)?.let { find("connections", it.getString("userId")) }

    /** The user's exhibitors at the event with their forms, each field carrying the connection's answers so far. */
    private fun qualificationForms(eventId: Any?, connectionId: Any?): JSONObject {
        val event = event(eventId) ?: throw GraphqlError("Event not found")
        val person = if (connectionId == null) JSONObject() else connection(qualified(connectionId) ?: throw GraphqlError("Connection not found"))
        val selfId = selfData().getString("id")
        val exhibitors = list("exhibitors").filter { has(it, "eventIds", eventId) && has(it, "staff", selfId) }.map { stored ->
            val exhibitor = JSONObject(stored.toString()).put("communityId", event.getString("communityId"))
                .put("canQualify", has(stored, "qualifiers", selfId))
            for (form in objects(exhibitor.getJSONArray("forms"))) for (field in objects(form.getJSONArray("fields"))) {
                field.put("answer", JSONArray(list("qualificationAnswers").filter {
                    it.getString("formId") == form.getString("id") && it.getString("connectionId") == person.optString("id") &&
                        it.getString("questionId") == field.getString("id")
                }.map { it.getString("value") }))
            }
            exhibitor
        }
        return JSONObject().put("person", person).put("slug", find("communities", event.getString("communityId"))?.opt("slug"))
            .put("exhibitors", JSONArray(exhibitors))
    }

    /** Replaces the connection's answers in the form; every answer must name a question of the form. */
    private fun submitQualificationAnswers(args: Map<String, Any?>): Boolean {
        val form = list("exhibitors").flatMap { objects(it.optJSONArray("forms")) }.firstOrNull { it.getString("id") == args["formId"] }
            ?: throw GraphqlError("Form not found")
        val connectionId = (qualified(args["connectionId"]) ?: throw GraphqlError("Connection not found")).getString("id")
        val questions = objects(form.getJSONArray("fields")).map { it.getString("id") }
        val answers = (args["answers"] as List<*>).map { it as Map<*, *> }
        answers.firstOrNull { it["questionId"] !in questions }?.let { throw GraphqlError("Unknown question ${it["questionId"]}") }
        val stored = data.getJSONArray("qualificationAnswers")
        for (index in stored.length() - 1 downTo 0) {
            val answer = stored.getJSONObject(index)
            if (answer.getString("formId") == args["formId"] && answer.getString("connectionId") == connectionId) stored.remove(index)
        }
        for (answer in answers) stored.put(JSONObject().put("formId", args["formId"]).put("connectionId", connectionId)
            .put("questionId", answer["questionId"]).put("value", answer["value"]))
        return true
    }

    private class GraphqlError(message: String, val code: String? = null) : Exception(message)

    companion object {
        /** Starts a stand-in with a fresh copy of the data set, on [port] (0: any free port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): GraphqlStandIn = GraphqlStandIn(port)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("GraphQL stand-in at ${server.url} (run the app with -Ddravono.api.url=${server.url} " +
                "-Ddravono.chat.url=${server.chatUrl} -Ddravono.chat.subscriptions.url=${server.chatSubscriptionsUrl})")
            Thread.currentThread().join()
        }
    }
}
