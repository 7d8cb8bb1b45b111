// Stand-in for the backend's account paths: password change against the "accounts" collection (password and the
// ones used before), reset requests recorded in "passwordResets" for known logins, and the legal urls of "legal"
// (seed/account.json).
package backend

import fi.iki.elonen.NanoHTTPD.Method
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

fun BackendStandIn.accountRoutes(): List<BackendStandIn.Route> = listOf(
    BackendStandIn.Route(Method.POST, "account/password") { call ->
        val body = requireNotNull(call.body?.jsonObject) { "body is required" }
        val (mail, current, new) = listOf("mail", "currentPassword", "newPassword").map {
            requireNotNull(body[it]?.jsonPrimitive?.content) { "$it is required" }
        }
        val account = find("accounts", mail, "mail") ?: return@Route null
        val used = account["previousPasswords"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
        val password = account.getValue("password").jsonPrimitive.content
        val result = when {
            current != password -> "wrongCurrentPassword"
            new.length < 8 || new.all(Char::isLetterOrDigit) -> "invalidNewPassword"
            new == password || new in used -> "reusedPassword"
            else -> "success".also {
                save("accounts", JsonObject(account + mapOf(
                    "password" to JsonPrimitive(new),
                    "previousPasswords" to JsonArray((used + password).map(::JsonPrimitive)),
                    "hasDefaultPassword" to JsonPrimitive(false),
                )))
            }
        }
        buildJsonObject { put("result", result) }
    },
    BackendStandIn.Route(Method.POST, "account/passwordReset") { call ->
        val mail = requireNotNull(call.body?.jsonObject?.get("mail")?.jsonPrimitive?.content) { "mail is required" }
        find("logins", mail, "mail") ?: return@Route null
        save("passwordResets", buildJsonObject {
            put("_id", "reset-${collection("passwordResets").size + 1}")
            put("mail", mail)
            put("requestedAt", System.currentTimeMillis())
        })
    },
    BackendStandIn.Route(Method.GET, "account/legalUrls") { collection("legal").firstOrNull() },
)
