/*
 * Builds the shared Ktor HttpClient. Every request first gets the delegate's base URL and headers.
 * The configured timeouts, optional JSON negotiation and optional logging then apply, and a
 * response validator ends the pipeline. Failures show up as exceptions thrown from the request
 * call.
 */
package com.m360.mobile.util.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import com.m360.mobile.util.log.Logger as AppLogger
import io.ktor.client.plugins.logging.Logger as KtorLogger

/** Response header holding the lowest app version the API still serves. */
const val MIN_APP_VERSION_HEADER = "X-Min-App-Version"

/**
 * Requests go to delegate.apiUrl with its user agent, language and token, all read per request.
 * Non-2xx responses throw; a 401 also calls onAuthenticationFailed.
 */
fun buildApiClient(
    config: ApiClientConfig,
    delegate: ApiRequestDelegate,
    engine: HttpClientEngine = CIO.create(),
): HttpClient = HttpClient(engine) {
    // Turns every non-2xx status into a ResponseException instead of a returned response.
    expectSuccess = true
    defaultRequest {
        // Relative paths such as "workspaces/u1/paths" resolve against this base, which is why
        // apiUrl needs its trailing slash.
        url(delegate.apiUrl)
        headers.append(HttpHeaders.UserAgent, "${delegate.userAgentOs}/${delegate.userAgentAppVersionName}")
        headers.append(HttpHeaders.AcceptLanguage, delegate.globalizationLanguage)
        // With a null token, as when signed out, no Authorization header is sent at all.
        delegate.token?.let { headers.append(HttpHeaders.Authorization, "Bearer $it") }
        if (config.isContentNegotiationEnabled) contentType(ContentType.Application.Json)
    }
    install(HttpTimeout) {
        requestTimeoutMillis = config.requestTimeOutMillis
        connectTimeoutMillis = config.connectTimeOutMillis
        socketTimeoutMillis = config.socketTimeOutMillis
    }
    if (config.isContentNegotiationEnabled) {
        // Response fields that the models lack are skipped instead of failing decoding.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    }
    if (config.isHttpLoggingEnabled) {
        install(Logging) {
            level = LogLevel.INFO
            logger = object : KtorLogger {
                // Routed to debug level, so HTTP lines appear only when a printer accepts DEBUG.
                override fun log(message: String) = AppLogger.d(message)
            }
        }
    }
    HttpResponseValidator {
        // With expectSuccess every 401 arrives here as a ResponseException.
        handleResponseExceptionWithRequest { cause, _ ->
            if ((cause as? ResponseException)?.response?.status == HttpStatusCode.Unauthorized) delegate.onAuthenticationFailed()
        }
        // A missing or non-numeric header skips the check. A value of "120" with
        // isAppCompatibleWithApi(120) false throws IllegalStateException, which is not a
        // ResponseException and so never triggers onAuthenticationFailed.
        validateResponse { response ->
            response.headers[MIN_APP_VERSION_HEADER]?.toIntOrNull()?.let { minVersion ->
                check(delegate.isAppCompatibleWithApi(minVersion)) { "App version below the API minimum $minVersion" }
            }
        }
    }
}
