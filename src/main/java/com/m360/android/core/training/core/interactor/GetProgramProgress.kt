package com.m360.android.core.training.core.interactor

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.util.Either
import javax.inject.Inject

/** A user's progress in a program session, from their status in it online. */
class GetProgramProgress @Inject constructor(private val programRepository: ProgramRepository) {
    suspend fun execute(programId: String, userId: String): Either<Progress, Throwable> =
        programRepository.getOnlineProgramStatus(programId, userId).map { it.progress }
}
