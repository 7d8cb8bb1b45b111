// Stand-in for the backend's path-session paths: a path's sessions ("pathSessions": pathId, translations, startDate,
// endDate) with their classrooms ("classrooms": sessionId, name, slots with a capacity), each slot full or not and
// with the requester's status; enrolling the requester in a slot (or switching from a former one) is recorded in
// "enrolments" (user, slot, status). Also a user's session workspace ("sessionWorkspaces": _id = user id), the
// program sessions of the ids asked (from "programs" and the search's "programSessions") and a user's progress in
// one ("userSessionProgress": programId, userId, progress).
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

fun BackendStandIn.trainingsRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "paths/([^/]+)/sessions") { call ->
        JsonArray(collection("pathSessions").filter { it.text("pathId") == call.groups[0] }.map { withClassrooms(it, requesterId(call)) })
    },
    BackendStandIn.Route(Method.GET, "pathSessions/([^/]+)") { call ->
        find("pathSessions", call.groups[0])?.let { withClassrooms(it, requesterId(call)) }
    },
    BackendStandIn.Route(Method.POST, "pathSessions/([^/]+)/enrolments") { call ->
        val user = requireNotNull(requesterId(call)) { "Not signed in" }
        val body = requireNotNull(call.body?.jsonObject) { "No enrolment" }
        val classroom = collection("classrooms").firstOrNull {
            it.text("sessionId") == call.groups[0] && it.text("_id") == body.text("classroomId")
        } ?: return@Route null
        val slot = requireNotNull(classroom.slots().firstOrNull { it.text("_id") == body.text("slotId") }) { "No such slot" }
        require(!isFull(slot)) { "Slot full" }
        body.text("formerSlotId")?.let { former -> collection("enrolments").removeAll { it.text("user") == user && it.text("slot") == former } }
        save("enrolments", buildJsonObject { put("_id", "$user:${slot.text("_id")}"); put("user", user); put("slot", slot.text("_id")); put("status", "Enrolled") })
    },
    BackendStandIn.Route(Method.GET, "workspaces/([^/]+)/sessions") { call -> find("sessionWorkspaces", call.groups[0]) },
    BackendStandIn.Route(Method.GET, "programs") { call ->
        val ids = call.query["ids"]?.firstOrNull().orEmpty().split(",")
        JsonArray((collection("programs") + collection("programSessions")).filter { it.text("_id") in ids })
    },
    BackendStandIn.Route(Method.GET, "programs/([^/]+)/progress/([^/]+)") { call ->
        collection("userSessionProgress").firstOrNull { it.text("programId") == call.groups[0] && it.text("userId") == call.groups[1] }
    },
)

private fun JsonObject.text(field: String) = get(field)?.jsonPrimitive?.takeIf { it.isString }?.content

private fun JsonObject.slots() = get("slots")?.jsonArray.orEmpty().map { it.jsonObject }

private fun BackendStandIn.enrolments(slot: JsonObject) = collection("enrolments").filter { it.text("slot") == slot.text("_id") }

private fun BackendStandIn.isFull(slot: JsonObject) = enrolments(slot).size >= (slot["capacity"]?.jsonPrimitive?.int ?: Int.MAX_VALUE)

private fun BackendStandIn.withClassrooms(session: JsonObject, user: String?) = JsonObject(
    session + ("classrooms" to JsonArray(
        collection("classrooms").filter { it.text("sessionId") == session.text("_id") }.map { classroom ->
            JsonObject(classroom + ("slots" to JsonArray(classroom.slots().map { slot -> forUser(slot, user) })))
        },
    )),
)

private fun BackendStandIn.forUser(slot: JsonObject, user: String?) = buildJsonObject {
    slot.forEach { (key, value) -> put(key, value) }
    put("isFull", isFull(slot))
    put("status", enrolments(slot).firstOrNull { it.text("user") == user }?.text("status") ?: "NotRegistered")
}
