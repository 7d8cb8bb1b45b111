// Stand-in for the backend's search: finds the query (case-insensitive) in the names of the items of its own
// collections (seed/search.json and the other areas' seeds), only for the result types asked, a page at a time.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private val searchTypes = listOf("courses", "groups", "programSessions", "paths", "users", "activities")
private const val PAGE_SIZE = 20

fun BackendStandIn.searchRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "search") { call ->
        val query = requireNotNull(call.query["q"]?.firstOrNull()) { "q is required" }.lowercase()
        val page = call.query["page"]?.firstOrNull()?.toIntOrNull() ?: 0
        val types = call.query["types"].orEmpty().ifEmpty { searchTypes }
        require(searchTypes.containsAll(types)) { "unknown type in $types" }
        val found = types.associateWith { type ->
            collection(type).filter { item -> names(type, item).any { it.lowercase().contains(query) } }
        }
        buildJsonObject {
            put("count", buildJsonObject { found.forEach { (type, items) -> put(type, items.size) } })
            found.forEach { (type, items) ->
                put(type, JsonArray(items.drop(page * PAGE_SIZE).take(PAGE_SIZE).map { searchResult(type, it) }))
            }
        }
    },
)

private fun translations(item: JsonObject) = item["translations"]?.jsonObject.orEmpty()

private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.contentOrNull

private fun names(type: String, item: JsonObject): List<String> =
    if (type == "paths") translations(item).values.mapNotNull { it.jsonObject.string("name") } else listOfNotNull(item.string("name"))

/** A path is answered with its author and default name; a course always carries its progress and external content. */
private fun searchResult(type: String, item: JsonObject): JsonObject = when (type) {
    "paths" -> buildJsonObject {
        put("_id", item["_id"]!!)
        put("author", item["authorId"] ?: JsonNull)
        put("name", translations(item)[item.string("defaultLanguage")]?.jsonObject?.get("name") ?: JsonNull)
    }
    "courses" -> JsonObject(mapOf("userCourseProgress" to JsonNull, "externalContent" to JsonNull) + item)
    else -> item
}
