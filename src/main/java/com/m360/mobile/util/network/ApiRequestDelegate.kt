package com.m360.mobile.util.network

/** What each API request needs from the app; read on every request. */
interface ApiRequestDelegate {
    /** Base URL ending with "/"; request paths are relative to it. */
    val apiUrl: String
    val userAgentOs: String
    val userAgentAppVersionName: String
    val globalizationLanguage: String
    val token: String?

    fun onAuthenticationFailed()

    fun isAppCompatibleWithApi(minVersion: Int): Boolean
}

interface AuthenticationDelegate {
    val token: String?

    fun onAuthenticationFailed()
}
