package com.m360.mobile.path.core.boundary

import com.m360.mobile.classroom.core.entity.Classroom
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.path.core.entity.PathSessionWithClassrooms
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

/** A path's sessions with their classrooms, slot statuses being the signed-in user's. */
interface PathSessionRepository {
    suspend fun getPathSessions(pathId: String): Either<List<PathSessionWithClassrooms>, Throwable>

    suspend fun getPathSession(pathSessionId: String): Either<PathSessionWithClassrooms, Throwable>

    /** Enrols the user in slotId, leaving formerSlotId when given. */
    suspend fun selfEnroll(
        pathSessionId: String,
        classroomId: Id<Classroom>,
        formerSlotId: Id<ClassroomSlot>?,
        slotId: Id<ClassroomSlot>,
    ): Either<Unit, Throwable>
}
