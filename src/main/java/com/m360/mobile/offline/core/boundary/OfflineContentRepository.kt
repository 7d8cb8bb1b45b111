/*
 * Declares storage of OfflineContent keyed by string id; get, store and remove report failure
 * through the Throwable side of Either, while isDependency returns a plain Boolean.
 */
package com.m360.mobile.offline.core.boundary

import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.util.Either

public interface OfflineContentRepository {
    public fun get(id: String): Either<OfflineContent, Throwable>
    public fun store(offlineContent: OfflineContent): Either<Unit, Throwable>
    public fun remove(id: String): Either<Unit, Throwable>
    public fun isDependency(id: String): Boolean
}
