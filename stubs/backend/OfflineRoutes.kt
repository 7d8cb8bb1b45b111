// Stand-in for the backend's offline paths: the shared-mode content of the caller's company and the ids of all its
// shared-mode trainings ("sharedModeContents": one object per companyId; the caller's company is its user's, from its
// bearer token in "sessions"), a course ("courses"), and images as PNG ("images": _id = owner id, png = base64): media
// thumbnails, path library images and path images.
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

fun BackendStandIn.offlineRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "offline/sharedMode/content") { call ->
        sharedModeContents(call)?.fields("courses", "userIds", "groups", "programSessions")
    },
    BackendStandIn.Route(Method.GET, "offline/sharedMode/ids") { call ->
        sharedModeContents(call)?.fields("courseIds", "programSessionIds")
    },
    BackendStandIn.Route(Method.GET, "courses/([^/]+)") { call -> find("courses", call.groups[0]) },
    BackendStandIn.Route(Method.GET, "medias/([^/]+)/thumbnail", PNG) { call -> image(call.groups[0]) },
    BackendStandIn.Route(Method.GET, "library/([^/]+)", PNG) { call -> image(call.groups[0]) },
    BackendStandIn.Route(Method.GET, "companies/[^/]+/paths/([^/]+)/image", PNG) { call -> image(call.groups[0]) },
)

private const val PNG = "image/png"

private fun BackendStandIn.sharedModeContents(call: BackendStandIn.Call): JsonObject? {
    val token = call.headers["authorization"]?.removePrefix("Bearer ") ?: return null
    val userId = find("sessions", token, "token")?.get("user")?.jsonPrimitive?.content ?: return null
    val companyId = find("users", userId)?.get("companyId")?.jsonPrimitive?.content ?: return null
    return find("sharedModeContents", companyId, "companyId")
}

private fun JsonObject.fields(vararg names: String) = JsonObject(filterKeys { it in names })

private fun BackendStandIn.image(ownerId: String) = find("images", ownerId)?.get("png")
