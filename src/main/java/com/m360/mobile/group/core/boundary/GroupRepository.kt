/*
 * Looks up a group by id, with data no older than freshness; returns the group or the failure.
 */
package com.m360.mobile.group.core.boundary

import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface GroupRepository {
    suspend fun getGroup(id: Id<Group>, freshness: Duration): Either<Group, Throwable>
}
