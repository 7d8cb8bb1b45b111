// Stand-in for the backend's SCORM attempt API (see BackendStandIn): attempts are kept in the "scormAttempts"
// collection, seeded from seed/scorm.json, and what the player commits is merged into them.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun BackendStandIn.scormRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "scorm/attempts/([^/]+)/completed") { call ->
        find(ATTEMPTS, call.groups[0])?.let { attempt ->
            // An attempt whose activities are all completed is over: the next play needs a new one.
            val activities = (attempt["activities"] as? JsonObject)?.values.orEmpty()
            val completed = activities.isNotEmpty() && activities.all {
                (it as? JsonObject)?.get("data")?.jsonObject?.get("cmi.completion_status")?.jsonPrimitive?.content == "completed"
            }
            buildJsonObject { put("attemptMustBeClosed", JsonPrimitive(completed)) }
        }
    },
    BackendStandIn.Route(Method.GET, "scorm/([^/]+)/attempts/([^/]+)") { call ->
        find(ATTEMPTS, call.groups[1])?.takeIf {
            it["media"]?.jsonObject?.get("_id")?.jsonPrimitive?.content == call.groups[0]
        }
    },
    BackendStandIn.Route(Method.POST, "scorm/attempts/([^/]+)") { call ->
        val changes = requireNotNull(call.body as? JsonObject) { "attempt data must be an object" }
        find(ATTEMPTS, call.groups[0])?.let { save(ATTEMPTS, JsonObject(it + changes)) }
    },
)

private const val ATTEMPTS = "scormAttempts"
