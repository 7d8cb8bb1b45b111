/*
 * Looks up a user's offline program sessions that contain a given course, with failures carried in
 * Either.
 */
package com.m360.mobile.offline.core.boundary

import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.util.Either

public interface ProgramOfflineRepository {
    public fun getOfflineProgramsWithCourse(userId: String, courseId: String): Either<List<ProgramSession>, Throwable>
}
