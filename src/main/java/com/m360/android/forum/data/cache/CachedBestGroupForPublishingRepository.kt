/*
 * Serves the best group id for publishing from a memory cache first and falls back to the network
 * source on a miss, storing successful fresh results only.
 */
package com.m360.android.forum.data.cache

import com.m360.android.forum.core.boundary.BestGroupForPublishingRepository
import com.m360.android.forum.core.boundary.WritableBestGroupForPublishingRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Success
import com.m360.mobile.util.cache.CacheContainer

class CachedBestGroupForPublishingRepository(
    private val cache: WritableBestGroupForPublishingRepository,
    private val source: BestGroupForPublishingRepository
) : BestGroupForPublishingRepository, CacheContainer {
    override suspend fun getBestGroupIdForPublishing(): Either<String, Throwable> {
        val cachedId = cache.getBestGroupIdForPublishing()
        return when (cachedId) {
            is Either.First -> Success(cachedId.value)
            is Either.Second -> {
                // A failed fetch is returned unchanged and not stored, so the next call asks the
                // source again.
                val freshId = source.getBestGroupIdForPublishing()
                if (freshId is Either.First) {
                    cache.store(freshId.value)
                }
                freshId
            }
        }
    }

    /**
     * Clears both layers, so the following lookup misses the cache and goes to the source.
     */
    override fun cleanCache() {
        cache.cleanCache()
        source.cleanCache()
    }
}
