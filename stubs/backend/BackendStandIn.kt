// Stand-in for the app's HTTP API server, which can't be had here. It serves only the paths and JSON shapes that
// the app's API classes call, from data held in memory and seeded from the JSON files of stubs/backend/seed/
// (one file per area, each an object of collections: {"users": [{...}, ...], ...}). Each area's routes are in a
// file of their own (e.g. LoginRoutes.kt) and are listed in `routes` below. Started in-process by the start
// command and by tests; it listens on a free local port.
package backend

import fi.iki.elonen.NanoHTTPD
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.util.Base64

class BackendStandIn(seedDirectory: File = File("stubs/backend/seed")) : NanoHTTPD("127.0.0.1", 0) {

    /** Collections of JSON objects by name, e.g. store["users"]. */
    val store: MutableMap<String, MutableList<JsonObject>> = mutableMapOf()

    private val routes: List<Route> by lazy {
        listOf(
            loginRoutes(), pathRoutes(), userRoutes(), searchRoutes(), scormRoutes(), forumRoutes(), accountRoutes(), offlineRoutes(), correctionRoutes(), deepLinkRoutes(),
            courseRoutes(),
            trainingsRoutes(),
        ).flatten()
    }

    init {
        seedDirectory.listFiles { file -> file.extension == "json" }.orEmpty().sorted().forEach { file ->
            Json.parseToJsonElement(file.readText()).jsonObject.forEach { (name, items) ->
                collection(name) += items.jsonArray.map { it.jsonObject }
            }
        }
    }

    val url: String get() = "http://127.0.0.1:$listeningPort/"

    fun startServer(): BackendStandIn = apply { start(SOCKET_READ_TIMEOUT, false) }

    fun collection(name: String): MutableList<JsonObject> = store.getOrPut(name) { mutableListOf() }

    /** The object of a collection whose field has this value, if any. */
    fun find(name: String, value: String, field: String = "_id"): JsonObject? =
        collection(name).firstOrNull { it[field]?.jsonPrimitive?.content == value }

    /** Stores the object, replacing the one with the same _id. */
    fun save(name: String, item: JsonObject): JsonObject = item.also {
        val items = collection(name)
        val index = items.indexOfFirst { old -> old["_id"] == item["_id"] }
        if (index >= 0) items[index] = item else items += item
    }

    @Synchronized
    override fun serve(session: IHTTPSession): Response {
        val body = if (session.method == Method.POST || session.method == Method.PUT) {
            HashMap<String, String>().also { session.parseBody(it) }["postData"]
        } else {
            null
        }
        val path = session.uri.trim('/')
        for (route in routes) {
            if (route.method != session.method) continue
            val match = route.path.matchEntire(path) ?: continue
            val call = Call(match.groupValues.drop(1), session.parameters, body?.let(Json::parseToJsonElement), session.headers)
            return try {
                route.handle(call)?.let { if (route.mimeType == JSON) json(Response.Status.OK, it) else bytes(route.mimeType, it) }
                    ?: json(Response.Status.NOT_FOUND, JsonPrimitive("not found"))
            } catch (e: IllegalArgumentException) {
                json(Response.Status.BAD_REQUEST, JsonPrimitive(e.message))
            }
        }
        return json(Response.Status.NOT_FOUND, JsonPrimitive("no route for ${session.method} /$path"))
    }

    private fun json(status: Response.Status, element: JsonElement): Response =
        newFixedLengthResponse(status, JSON, element.toString())

    /** A route of another type answers with the bytes of the base64 string it returns. */
    private fun bytes(mimeType: String, element: JsonElement): Response =
        Base64.getDecoder().decode(element.jsonPrimitive.content)
            .let { newFixedLengthResponse(Response.Status.OK, mimeType, it.inputStream(), it.size.toLong()) }

    /** What a route gets: the path's captured groups, the query parameters, the JSON body and the headers. */
    class Call(
        val groups: List<String>,
        val query: Map<String, List<String>>,
        val body: JsonElement?,
        val headers: Map<String, String>,
    )

    /** A path pattern (without leading slash) and its handler; a null answer means 404. */
    class Route(val method: Method, pattern: String, val mimeType: String = JSON, val handle: (Call) -> JsonElement?) {
        val path = Regex(pattern)
    }

    private companion object {
        const val JSON = "application/json"
    }
}
