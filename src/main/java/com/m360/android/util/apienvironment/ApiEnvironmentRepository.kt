/*
 * Stores the environment in a private preferences file as a name plus a port, and maps them back
 * when read. Production and Staging store port 0; only the container kinds read the port back.
 */
package com.m360.android.util.apienvironment

import android.content.Context

/** Keeps the chosen API environment as a setting; null when none was chosen. */
class ApiEnvironmentRepository(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var apiEnvironment: ApiEnvironment?
        get() {
            val port = prefs.getInt(KEY_PORT, 0)
            // An unknown or missing name gives null, and a missing port reads as 0.
            return when (prefs.getString(KEY_ENVIRONMENT, null)) {
                PRODUCTION -> ApiEnvironment.Production
                STAGING -> ApiEnvironment.Staging
                CONTAINER -> ApiEnvironment.Container(port)
                MOOC_CONTAINER -> ApiEnvironment.MoocContainer(port)
                else -> null
            }
        }
        set(value) {
            val (name, port) = when (value) {
                ApiEnvironment.Production -> PRODUCTION to 0
                ApiEnvironment.Staging -> STAGING to 0
                is ApiEnvironment.Container -> CONTAINER to value.port
                is ApiEnvironment.MoocContainer -> MOOC_CONTAINER to value.port
                // putString with null removes the name, so a later read gives null.
                null -> null to 0
            }
            // apply updates the in-memory values at once and writes to disk in the background;
            // e.g. Container(8080) is saved as container and 8080.
            prefs.edit().putString(KEY_ENVIRONMENT, name).putInt(KEY_PORT, port).apply()
        }

    private companion object {
        const val PREFS_NAME = "api_environment"
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_PORT = "port"
        const val PRODUCTION = "production"
        const val STAGING = "staging"
        const val CONTAINER = "container"
        const val MOOC_CONTAINER = "mooc_container"
    }
}
