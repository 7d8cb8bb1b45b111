// Stand-in for the backend's login paths: the logins it knows, and which login an email needs, from the
// "logins" collection (seed/login.json); a sign-in checks the password of "accounts" (seed/account.json), opens a
// session in "sessions" and answers its token with the account user (the account's user fields, the password's bcrypt).
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.mindrot.jbcrypt.BCrypt
import java.util.UUID

fun BackendStandIn.loginRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.GET, "login/knownLogins") {
        JsonArray(collection("logins").mapNotNull { it["mail"] })
    },
    BackendStandIn.Route(Method.GET, "login/type") { call ->
        val email = requireNotNull(call.query["email"]?.firstOrNull()) { "email is required" }
        find("logins", email, "mail")
    },
    BackendStandIn.Route(Method.POST, "login") { call ->
        val body = requireNotNull(call.body?.jsonObject) { "body is required" }
        val (mail, password) = listOf("mail", "password").map {
            requireNotNull(body[it]?.jsonPrimitive?.content) { "$it is required" }
        }
        val account = find("accounts", mail, "mail")
        when {
            account == null -> buildJsonObject { put("result", "unknownMail") }
            account.getValue("password").jsonPrimitive.content != password -> buildJsonObject { put("result", "wrongPassword") }
            else -> {
                val userId = account.getValue("user").jsonPrimitive.content
                val token = UUID.randomUUID().toString()
                save("sessions", buildJsonObject { put("_id", "session-$token"); put("token", token); put("user", userId) })
                buildJsonObject {
                    put("result", "success")
                    put("token", token)
                    put("user", JsonObject(account.filterKeys { it in ACCOUNT_USER_FIELDS } + mapOf(
                        "_id" to JsonPrimitive(userId),
                        "bCrypt" to JsonPrimitive(BCrypt.hashpw(password, BCrypt.gensalt())),
                    )))
                }
            }
        }
    },
)

private val ACCOUNT_USER_FIELDS = setOf("mail", "name", "companyId", "groupIds", "administratedGroupIds", "hasDefaultPassword")
