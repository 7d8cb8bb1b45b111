/*
 * Calls the two shared-mode offline endpoints and decodes each body into its Api type. Any
 * Throwable from the request or the decoding is returned as a Failure instead of being thrown. The
 * two calls are independent and need no order.
 */
package com.m360.mobile.offline.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class OfflineApi(private val client: HttpClient) {
    internal suspend fun getVisibleSharedModeContent(): Either<ApiSharedModeContents, Throwable> =
        try {
            Success(client.get("offline/sharedMode/content").body())
        } catch (e: Throwable) {
            Failure(e)
        }

    internal suspend fun getAllSharedModeIds(): Either<ApiSharedModeIds, Throwable> =
        try {
            Success(client.get("offline/sharedMode/ids").body())
        } catch (e: Throwable) {
            Failure(e)
        }
}
