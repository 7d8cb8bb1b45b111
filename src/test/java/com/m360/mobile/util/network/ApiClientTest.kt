/*
 * Builds the client with buildApiClient over a Ktor MockEngine that records every request and
 * answers "{}" with the current status. A stub ApiRequestDelegate supplies the base URL, header
 * values and token, and counts calls to onAuthenticationFailed. The tests check that each request
 * resolves against the delegate's URL at the moment it is sent, that the headers are set, and how
 * a 401 is handled.
 */
package com.m360.mobile.util.network

import android.app.Application
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.get
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: Ktor probes android.os.Build, which a plain JVM test would leave broken for later tests.
@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own starts Koin, which this test doesn't need.
@Config(application = Application::class)
class ApiClientTest {
    private val requests = mutableListOf<HttpRequestData>()
    private var status = HttpStatusCode.OK
    private var authFailures = 0
    private val delegate = object : ApiRequestDelegate {
        // A var, so a test can change it between requests; the second request uses the new value,
        // which shows it is read on every request.
        override var apiUrl = "http://127.0.0.1:1/api/"
        override val userAgentOs = "android"
        override val userAgentAppVersionName = "1.2.3"
        override val globalizationLanguage = "fr"
        override val token = "t0k"
        override fun onAuthenticationFailed() { authFailures++ }
        // Always compatible, so no request here is refused on version grounds.
        override fun isAppCompatibleWithApi(minVersion: Int) = true
    }
    private val client = buildApiClient(
        ApiClientConfig(1_000, 1_000, 1_000, isHttpLoggingEnabled = false, isContentNegotiationEnabled = true),
        delegate,
        MockEngine { request -> requests += request; respond("{}", status) },
    )

    @Test
    fun requestsGoToTheCurrentApiUrlWithDelegateHeaders() = runBlocking {
        client.get("forum/post/1")
        delegate.apiUrl = "http://127.0.0.1:2/"
        client.get("search")

        // Relative paths keep the base URL's "/api/" segment.
        assertEquals(listOf("http://127.0.0.1:1/api/forum/post/1", "http://127.0.0.1:2/search"), requests.map { it.url.toString() })
        with(requests.first().headers) {
            // The User-Agent joins the OS and the app version with a slash; the Authorization
            // header puts "Bearer" before the token.
            assertEquals("android/1.2.3", get(HttpHeaders.UserAgent))
            assertEquals("fr", get(HttpHeaders.AcceptLanguage))
            assertEquals("Bearer t0k", get(HttpHeaders.Authorization))
        }
    }

    @Test
    fun unauthorizedCallsOnAuthenticationFailedAndThrows() {
        status = HttpStatusCode.Unauthorized
        // assertThrows takes a plain block, so the suspending call is wrapped in runBlocking. A
        // 401 must both throw and call onAuthenticationFailed exactly once.
        assertThrows(ClientRequestException::class.java) { runBlocking { client.get("forum/post/1") } }
        assertEquals(1, authFailures)
    }
}
