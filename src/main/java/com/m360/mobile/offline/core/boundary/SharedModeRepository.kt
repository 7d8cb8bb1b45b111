/*
 * Declares access to shared-mode contents by company id, plus one on/off flag for shared mode.
 */
package com.m360.mobile.offline.core.boundary

import com.m360.mobile.offline.core.entity.SharedModeContents
import com.m360.mobile.util.Either
import kotlin.time.Duration

public interface SharedModeRepository {
    /**
     * getContent is the only suspending call here, and its freshness bound defaults to
     * Duration.INFINITE.
     */
    public suspend fun getContent(companyId: String, freshness: Duration = Duration.INFINITE): Either<SharedModeContents, Throwable>
    public fun getCachedContent(companyId: String): Either<SharedModeContents, Throwable>
    public fun getAllCachedContents(): Either<List<SharedModeContents>, Throwable>
    public fun setSharedModeActivated(isActivated: Boolean)
    public fun isSharedModeActivated(): Boolean
}
