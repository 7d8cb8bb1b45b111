// Stand-in for the backend's forum, mention search, media, reaction and achievement endpoints (see BackendStandIn).
// Posts keep their replies and likers; like counts and "liked" are worked out for the requesting user.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

fun BackendStandIn.forumRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "groups/bestGroupForPublishing") { call ->
        groupsOf(requesterId(call)).firstOrNull()?.let { group -> buildJsonObject { put("_id", group.string("_id")) } }
    },
    BackendStandIn.Route(Method.GET, "forum/post/([^/]+)") { call ->
        find("posts", call.groups[0])?.forRequester(requesterId(call))
    },
    BackendStandIn.Route(Method.GET, "forum/([^/]+)/([^/]+)") { call ->
        val (collection, targetId) = call.groups
        val posts = collection("posts").filter { post ->
            post["target"]?.jsonObject?.let { it.string("_id") == targetId && it.string("collection") == collection } == true
        }
        buildJsonObject {
            put("bestGroup", find("forums", targetId)?.get("bestGroup")?.let { buildJsonObject { put("_id", it) } } ?: JsonNull)
            put("posts", JsonArray(posts.sortedByDescending { it.string("_id") }.map { it.forRequester(requesterId(call)) }))
        }
    },
    BackendStandIn.Route(Method.POST, "forum/post") { call ->
        val args = requireNotNull(call.body?.jsonObject) { "no post" }
        val target = args.getValue("target").jsonObject
        val post = newMessage(call, args) + mapOf(
            "target" to buildJsonObject { put("_id", target.getValue("_id")); put("collection", target.getValue("collection")) },
            "group" to (args["groupId"]?.takeIf { it != JsonNull }?.let { buildJsonObject { put("_id", it) } } ?: JsonNull),
            "replies" to JsonArray(emptyList()),
            "modifiedAt" to JsonPrimitive(Instant.now().toString()),
            "archivedAt" to JsonNull,
        )
        save("posts", JsonObject(post)).idOnly()
    },
    BackendStandIn.Route(Method.POST, "forum/post/([^/]+)/reply") { call ->
        val post = find("posts", call.groups[0]) ?: return@Route null
        val reply = JsonObject(newMessage(call, requireNotNull(call.body?.jsonObject) { "no reply" }))
        save("posts", JsonObject(post + ("replies" to JsonArray(post.getValue("replies").jsonArray + reply))))
        reply.idOnly()
    },
    BackendStandIn.Route(Method.GET, "search/mention") { call ->
        val text = call.query["string"]?.firstOrNull().orEmpty()
        val requester = requesterId(call)
        val matches = { item: JsonObject -> item.string("name")?.contains(text, ignoreCase = true) == true }
        JsonArray(
            collection("users").filter(matches).map { suggestion(it, selectable = true) } +
                collection("groups").filter(matches).map { group ->
                    JsonObject(suggestion(group, selectable = requester in group.ids("users")) + ("users" to group.getValue("users")))
                }
        )
    },
    BackendStandIn.Route(Method.GET, "search/mention/getBestGroup") { call ->
        val users = call.query["users[]"].orEmpty()
        val groups = call.query["groups[]"].orEmpty()
        val current = call.query["bestGroup"]?.firstOrNull()?.let { find("groups", it) }
        val better = if (call.query["lookForBetterGroup"]?.firstOrNull() == "true") {
            groupsOf(requesterId(call)).firstOrNull { group -> (users + groups).all { reaches(group, it) } }
                ?.takeIf { it != current }
        } else {
            null
        }
        val chosen = better ?: current
        fun mentions(ids: List<String>, collection: String) = JsonArray(ids.map { id ->
            buildJsonObject { put("_id", id); put("collection", collection); put("disabled", chosen == null || !reaches(chosen, id)) }
        })
        buildJsonObject {
            put("betterGroup", better?.get("_id") ?: JsonNull)
            put("groups", mentions(groups, "groups"))
            put("users", mentions(users, "users"))
        }
    },
    BackendStandIn.Route(Method.GET, "medias/([^/]+)") { call -> find("medias", call.groups[0]) },
    BackendStandIn.Route(Method.POST, "reactions/([^/]+)/like") { call -> setLiked(call, true) },
    BackendStandIn.Route(Method.DELETE, "reactions/([^/]+)/like") { call -> setLiked(call, false) },
    BackendStandIn.Route(Method.POST, "achievements/([A-Z_]+)") { call ->
        val id = "${requesterId(call)}:${call.groups[0]}"
        val count = (find("achievements", id)?.get("count")?.jsonPrimitive?.int ?: 0) + 1
        save("achievements", buildJsonObject { put("_id", id); put("type", call.groups[0]); put("count", count) })
            .let { JsonObject(it - "_id") }
    },
)

private fun JsonObject.string(field: String) = (get(field) as? JsonPrimitive)?.takeIf { it.isString }?.content

internal fun JsonObject.ids(field: String) = get(field)?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()

private fun JsonObject.idOnly() = buildJsonObject { put("_id", getValue("_id")) }

private fun suggestion(item: JsonObject, selectable: Boolean) =
    buildJsonObject { put("_id", item.getValue("_id")); put("name", item.getValue("name")); put("selectable", selectable) }

/** The user of the request's bearer token. */
internal fun BackendStandIn.requesterId(call: BackendStandIn.Call): String? {
    val token = call.headers["authorization"]?.removePrefix("Bearer ") ?: return null
    return find("sessions", token, "token")?.string("user")
}

private fun BackendStandIn.groupsOf(userId: String?) = collection("groups").filter { userId in it.ids("users") }

/** Whether a post in the group is seen by the mentioned user, or by all members of the mentioned group. */
private fun BackendStandIn.reaches(group: JsonObject, mentionId: String): Boolean = mentionId == group.string("_id") ||
    mentionId in group.ids("users") || find("groups", mentionId)?.ids("users")?.let { group.ids("users").containsAll(it) } == true

/** Fields a new post or reply takes from its arguments and its author. */
private fun BackendStandIn.newMessage(call: BackendStandIn.Call, args: JsonObject): Map<String, JsonElement> {
    val author = requireNotNull(requesterId(call)) { "no user" }
    val id = "%08x".format(Instant.now().epochSecond) + UUID.randomUUID().toString().replace("-", "").take(16)
    return mapOf(
        "_id" to JsonPrimitive(id),
        "author" to JsonPrimitive(author),
        "company" to (find("users", author)?.get("companyId") ?: JsonPrimitive("")),
        "self" to args.getValue("text"),
        "mentions" to (args["mentions"] ?: JsonArray(emptyList())),
        "attachment" to (args["attachment"]?.takeIf { it != JsonNull }?.let { buildJsonObject { put("_id", it) } } ?: JsonNull),
        "likes" to buildJsonObject { put("likers", JsonArray(emptyList())) },
    )
}

/** Likes as the requester sees them: the count and whether they are among the likers. */
private fun JsonObject.forRequester(userId: String?): JsonObject {
    val likers = getValue("likes").jsonObject.ids("likers")
    val likes = buildJsonObject {
        put("reactorCount", likers.size)
        put("status", userId in likers)
        put("likers", JsonArray(likers.map(::JsonPrimitive)))
    }
    val replies = (get("replies") as? JsonArray)?.let { JsonArray(it.map { reply -> reply.jsonObject.forRequester(userId) }) }
    return JsonObject(this + ("likes" to likes) + (replies?.let { mapOf("replies" to it) } ?: emptyMap()))
}

/** Adds or removes the requester among the likers of the post or reply with the id. */
private fun BackendStandIn.setLiked(call: BackendStandIn.Call, liked: Boolean): JsonElement? {
    val userId = requireNotNull(requesterId(call)) { "no user" }
    val id = call.groups[0]
    fun JsonObject.toggled(): JsonObject {
        val likers = getValue("likes").jsonObject.ids("likers").filter { it != userId } + listOfNotNull(userId.takeIf { liked })
        return JsonObject(this + ("likes" to buildJsonObject { put("likers", JsonArray(likers.map(::JsonPrimitive))) }))
    }
    val post = collection("posts").firstOrNull { post -> post.string("_id") == id || post.getValue("replies").jsonArray.any { it.jsonObject.string("_id") == id } }
        ?: return null
    save("posts", if (post.string("_id") == id) post.toggled() else JsonObject(post + ("replies" to JsonArray(
        post.getValue("replies").jsonArray.map { reply -> reply.jsonObject.let { if (it.string("_id") == id) it.toggled() else it } }
    ))))
    return JsonObject(emptyMap())
}
