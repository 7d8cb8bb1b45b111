/*
 * Fetches a media by id, with data no older than freshness; returns the media or the failure.
 */
package com.m360.mobile.media.core.boundary

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface MediaRepository {
    suspend fun getMedia(id: Id<Media>, freshness: Duration): Either<Media, Throwable>
}
