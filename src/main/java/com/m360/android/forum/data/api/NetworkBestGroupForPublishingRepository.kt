/*
 * Asks ForumApi for the best group to publish in and returns only that group's _id, or the API's
 * Throwable on failure; cleanCache does nothing because no result is held.
 */
package com.m360.android.forum.data.api

import com.m360.android.forum.core.boundary.BestGroupForPublishingRepository
import com.m360.mobile.util.Either

import javax.inject.Inject

class NetworkBestGroupForPublishingRepository @Inject constructor(
    private val forumApi: ForumApi
) : BestGroupForPublishingRepository {

    override suspend fun getBestGroupIdForPublishing(): Either<String, Throwable> {
        return when (val apiGroupResult = forumApi.getBestGroupForPublishing()) {
            is Either.First -> Either.first(apiGroupResult.value._id)
            is Either.Second -> Either.second(apiGroupResult.value)
        }
    }

    override fun cleanCache() {
        // Nothing is cached here
    }
}
