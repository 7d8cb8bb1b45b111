/*
 * Asks the path session repository to enroll the user in a classroom slot and reduces the outcome
 * to success or an M360Error.
 */
package com.m360.mobile.classroom.core.interactor

import com.m360.mobile.classroom.core.entity.Classroom
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.path.core.boundary.PathSessionRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** Registers the user in a classroom slot, or switches them from the former one. */
class SelfEnrollInteractor(private val repository: PathSessionRepository) {
    /**
     * All four ids go to the repository unchanged, formerClassroomSlotId included when null; any
     * success value is dropped, so callers only learn that it worked.
     */
    suspend operator fun invoke(
        pathSessionId: String,
        classroomId: Id<Classroom>,
        formerClassroomSlotId: Id<ClassroomSlot>?,
        classroomSlotId: Id<ClassroomSlot>,
    ): Response = when (val result = repository.selfEnroll(pathSessionId, classroomId, formerClassroomSlotId, classroomSlotId)) {
        is Either.First -> Response.Success
        is Either.Second -> Response.Failure(result.value.toM360Error())
    }

    sealed class Response {
        object Success : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
