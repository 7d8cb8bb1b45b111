// Stand-in for the backend's path paths: a path, its courses, a user's tracking of it, and a user's path
// workspace, from the "paths" (with "courseIds"), "courses", "pathTrackings" (pathId, userId, steps) and
// "pathWorkspaces" (_id = user id, assigned, openAccess) collections.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

fun BackendStandIn.pathRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "paths/([^/]+)") { call -> find("paths", call.groups[0]) },
    BackendStandIn.Route(Method.GET, "paths/([^/]+)/courses") { call ->
        find("paths", call.groups[0])?.let { path ->
            JsonArray(path["courseIds"]?.jsonArray.orEmpty().mapNotNull { find("courses", it.jsonPrimitive.content) })
        }
    },
    BackendStandIn.Route(Method.GET, "paths/([^/]+)/trackings/([^/]+)") { call ->
        collection("pathTrackings").firstOrNull {
            it["pathId"]?.jsonPrimitive?.content == call.groups[0] && it["userId"]?.jsonPrimitive?.content == call.groups[1]
        }
    },
    BackendStandIn.Route(Method.GET, "workspaces/([^/]+)/paths") { call -> find("pathWorkspaces", call.groups[0]) },
)
