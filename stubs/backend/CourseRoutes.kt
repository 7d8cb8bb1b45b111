// Stand-in for the backend's course paths: a course's image as PNG ("images": _id = course id, png = base64), and
// course elements from their type's collection ("sheets", "questions").
package backend

import fi.iki.elonen.NanoHTTPD.Method

fun BackendStandIn.courseRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "courses/([^/]+)/image", "image/png") { call -> find("images", call.groups[0])?.get("png") },
    BackendStandIn.Route(Method.GET, "(sheets|questions)/([^/]+)") { call -> find(call.groups[0], call.groups[1]) },
)
