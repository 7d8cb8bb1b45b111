package com.m360.android.forum.core.boundary

import com.m360.mobile.util.Either
import com.m360.mobile.util.cache.CacheContainer

interface BestGroupForPublishingRepository : CacheContainer {

    /**
     * The success value is the group id; errors come back on the second side.
     */
    suspend fun getBestGroupIdForPublishing(): Either<String, Throwable>
}
