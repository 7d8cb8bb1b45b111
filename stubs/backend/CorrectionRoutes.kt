// Stand-in for the backend's question corrections ("corrections": one per question id, whose "type" names the field
// holding the right answer), reactions to course elements ("reactionTypes": the kinds there are; "elementReactions":
// one per element and user) and user portraits as PNG ("images": _id = user id, png = base64). See BackendStandIn.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

fun BackendStandIn.correctionRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "corrections/([^/]+)") { call -> find("corrections", call.groups[0]) },
    BackendStandIn.Route(Method.GET, "courseElements/([^/]+)/reactions") { call -> elementReactions(call.groups[0], requesterId(call)) },
    BackendStandIn.Route(Method.POST, "courseElements/([^/]+)/reactions") { call ->
        val user = requireNotNull(requesterId(call)) { "no user" }
        val element = call.groups[0]
        val args = requireNotNull(call.body?.jsonObject) { "no reaction" }
        val type = requireNotNull(args.text("type")?.takeIf { find("reactionTypes", it) != null }) { "unknown reaction" }
        val previous = find("elementReactions", "$element:$user")
        if (previous?.text("type") == type && args.text("comment") == null) {
            collection("elementReactions").remove(previous)
        } else {
            save("elementReactions", buildJsonObject {
                put("_id", "$element:$user"); put("element", element); put("user", user); put("type", type)
                put("comment", args["comment"] ?: JsonNull)
            })
        }
        elementReactions(element, user)
    },
    BackendStandIn.Route(Method.GET, "users/([^/]+)/portrait", "image/png") { call -> find("images", call.groups[0])?.get("png") },
)

/** Each kind of reaction with the users who reacted so, and whether the requester is one of them. */
private fun BackendStandIn.elementReactions(element: String, userId: String?) = JsonArray(
    collection("reactionTypes").map { type ->
        val users = collection("elementReactions")
            .filter { it.text("element") == element && it.text("type") == type.text("_id") }
            .mapNotNull { it.text("user") }
        buildJsonObject {
            put("type", type.getValue("_id"))
            put("users", JsonArray(users.map(::JsonPrimitive)))
            put("selected", userId in users)
        }
    }
)

private fun JsonObject.text(field: String) = get(field)?.jsonPrimitive?.contentOrNull
