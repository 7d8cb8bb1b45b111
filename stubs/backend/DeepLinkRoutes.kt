// Stand-in for the backend's group and program lookups that links are checked against: a group ("groups") or a
// program ("programs") is given only to a requester among its "users". See BackendStandIn.
package backend

import fi.iki.elonen.NanoHTTPD.Method

fun BackendStandIn.deepLinkRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "groups/([^/]+)") { call ->
        find("groups", call.groups[0])?.takeIf { requesterId(call) in it.ids("users") }
    },
    BackendStandIn.Route(Method.GET, "programs/([^/]+)") { call ->
        find("programs", call.groups[0])?.takeIf { requesterId(call) in it.ids("users") }
    },
)
