/*
 * Settings that buildApiClient reads: three timeouts in milliseconds and two plugin switches.
 */
package com.m360.mobile.util.network

data class ApiClientConfig(
    val requestTimeOutMillis: Long,
    val connectTimeOutMillis: Long,
    val socketTimeOutMillis: Long,
    val isHttpLoggingEnabled: Boolean,
    val isContentNegotiationEnabled: Boolean,
)
