/*
 * Extends the read-side repository with a store call that records a chosen group id.
 */
package com.m360.android.forum.core.boundary

interface WritableBestGroupForPublishingRepository : BestGroupForPublishingRepository {
    fun store(bestGroupIdForPublishing: String)
}
