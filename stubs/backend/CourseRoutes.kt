// Stand-in for the backend's course paths: a course's image as PNG ("images": _id = course id, png = base64).
package backend

import fi.iki.elonen.NanoHTTPD.Method

fun BackendStandIn.courseRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "courses/([^/]+)/image", "image/png") { call -> find("images", call.groups[0])?.get("png") },
)
