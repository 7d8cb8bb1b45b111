/*
 * Holds the best group id in memory: the field starts null, store overwrites it and cleanCache
 * resets it to null.
 */
package com.m360.android.forum.data.cache

import com.m360.android.forum.core.boundary.WritableBestGroupForPublishingRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import java.util.NoSuchElementException

class RamBestGroupForPublishingRepository : WritableBestGroupForPublishingRepository {
    private var bestGroupIdForPublishing: String? = null

    override suspend fun getBestGroupIdForPublishing(): Either<String, Throwable> {
        return try {
            // A missing id comes back as a Failure wrapping NoSuchElementException rather than
            // null, which the caching repository treats as a miss.
            Success(bestGroupIdForPublishing ?: throw NoSuchElementException())
        } catch (e: Throwable) {
            Failure(e)
        }
    }

    override fun store(bestGroupIdForPublishing: String) {
        this.bestGroupIdForPublishing = bestGroupIdForPublishing
    }

    override fun cleanCache() {
        bestGroupIdForPublishing = null
    }
}
