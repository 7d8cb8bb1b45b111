// Stand-in for the backend's login paths: the logins it knows, and which login an email needs, from the
// "logins" collection (seed/login.json).
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray

fun BackendStandIn.loginRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "login/knownLogins") {
        JsonArray(collection("logins").mapNotNull { it["mail"] })
    },
    BackendStandIn.Route(Method.GET, "login/type") { call ->
        val email = requireNotNull(call.query["email"]?.firstOrNull()) { "email is required" }
        find("logins", email, "mail")
    },
)
