// Stand-in for the backend's user paths: the users of the "users" collection whose ids are asked for.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray

fun BackendStandIn.userRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "users") { call ->
        val ids = call.query["ids"]?.firstOrNull().orEmpty().split(",")
        JsonArray(ids.mapNotNull { find("users", it) })
    },
)
