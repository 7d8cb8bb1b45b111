/*
 * Registers HTTP clients and shared utilities with Koin. Each client is a singleton built from a
 * factory-made ApiClientConfig: an unnamed default one and two named for uploads and downloads.
 * The `isLoggingEnabled` flag is passed into every config.
 */
package com.m360.mobile.util.di

import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.cache.CacheContainerRegistry
import com.m360.mobile.util.network.ApiClientConfig
import com.m360.mobile.util.network.buildApiClient
import io.ktor.client.plugins.HttpTimeoutConfig.Companion.INFINITE_TIMEOUT_MS
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Consumers must pass these same constants to `named()` to get the long-timeout clients.
 */
const val DOWNLOAD_API_CLIENT = "download"
const val UPLOAD_API_CLIENT = "upload"

internal fun utilModule(isLoggingEnabled: Boolean) = module {
    // Default limits: 10 seconds for a whole request, 20 seconds for connect and socket.
    factory { ApiClientConfig(
        requestTimeOutMillis = 10_000,
        connectTimeOutMillis = 20_000,
        socketTimeOutMillis = 20_000,
        isHttpLoggingEnabled = isLoggingEnabled,
        isContentNegotiationEnabled = true
    ) }
    // The unqualified `get()` resolves the unnamed default config.
    single { buildApiClient(get(), get()) }

    // Uploads and downloads get 60-second connect and socket timeouts instead of 20, and no request
    // timeout, so a transfer lasts as long as data keeps coming.
    factory(named(UPLOAD_API_CLIENT)) {
        ApiClientConfig(
            requestTimeOutMillis = INFINITE_TIMEOUT_MS,
            connectTimeOutMillis = 60_000,
            socketTimeOutMillis = 60_000,
            isHttpLoggingEnabled = isLoggingEnabled,
            isContentNegotiationEnabled = true
        )
    }
    // Without `named(UPLOAD_API_CLIENT)` here, the first `get()` would resolve the default
    // 10-second config.
    single (named(UPLOAD_API_CLIENT)){ buildApiClient(get(named(UPLOAD_API_CLIENT)), get()) }

    factory(named(DOWNLOAD_API_CLIENT)) { ApiClientConfig(
        requestTimeOutMillis = INFINITE_TIMEOUT_MS,
        connectTimeOutMillis = 60_000,
        socketTimeOutMillis = 60_000,
        isHttpLoggingEnabled = isLoggingEnabled,
        isContentNegotiationEnabled = true
    ) }
    single (named(DOWNLOAD_API_CLIENT)){ buildApiClient(get(named(DOWNLOAD_API_CLIENT)), get()) }

    // As a singleton, every consumer shares one registry.
    single { CacheContainerRegistry() }
    single { TimeToTextMapper() }
}
