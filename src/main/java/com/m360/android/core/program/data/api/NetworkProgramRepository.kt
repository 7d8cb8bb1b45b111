package com.m360.android.core.program.data.api

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.core.program.core.entity.Program
import com.m360.android.core.program.core.entity.ProgramDependencies
import com.m360.android.core.program.core.entity.SummarizedProgram
import com.m360.android.core.program.data.mapper.ProgressFactory
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.program.core.entity.ProgramStatus
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.getOrDefault
import com.m360.mobile.util.toId
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Always asks the backend, so any freshness is met; whether a user downloaded a program is read from the offline
 * contents. Members nothing in the app calls yet are not served.
 */
class NetworkProgramRepository(
    private val programApi: ProgramApi,
    private val offlineContentRepository: OfflineContentRepository,
) : ProgramRepository {
    override suspend fun getProgramsSummary(
        programIds: Set<String>,
        freshness: Duration,
    ): Map<String, Either<SummarizedProgram, Throwable>> {
        val programs = when (val found = programApi.getPrograms(programIds)) {
            is Either.First -> found.value.associateBy { it._id }
            is Either.Second -> return programIds.associateWith { Failure(found.value) }
        }
        return programIds.associateWith { id ->
            programs[id]?.let { Success(SummarizedProgram(it.author, it.name)) } ?: Failure(NoSuchElementException("No program $id"))
        }
    }

    override suspend fun getOnlineProgramStatus(programId: String, userId: String): Either<ProgramStatus, Throwable> =
        programApi.getUserSessionProgress(programId, userId).map { ProgramStatus(ProgressFactory.newInstanceFromProgram(it)) }

    override fun isDownloadedByUser(programId: String, userId: String): Boolean =
        offlineContentRepository.get(programId).map { userId.toId<User>() in it.downloadedBy }.getOrDefault(false)

    override suspend fun getProgram(programId: String, freshness: Duration): Either<Program, Throwable> = throw UnsupportedOperationException()

    override suspend fun getSessionsVisibility(ids: Set<String>): Map<String, Either<Boolean, Throwable>> = throw UnsupportedOperationException()

    override fun getOfflineProgramsIdsWithNoUserOrFinished(): List<String> = throw UnsupportedOperationException()

    override fun delete(programId: String): ProgramDependencies = throw UnsupportedOperationException()

    override suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Program = throw UnsupportedOperationException()

    override suspend fun removeOpenUserOnline(programId: String, userId: String): Either<Program, Throwable> = throw UnsupportedOperationException()

    override fun getDownloadedProgramsSummary(programIds: Set<String>, userId: String, companyId: String): Map<String, SummarizedProgram> =
        throw UnsupportedOperationException()

    override fun setDownloaded(programId: String, userId: String, isDownloaded: Boolean) = throw UnsupportedOperationException()

    override fun getOfflinedDate(programId: String): DateTime = throw UnsupportedOperationException()

    override fun getOfflineState(programId: String, userId: String): DownloadState = throw UnsupportedOperationException()

    override fun getOfflinePrograms(ids: Set<String>): Either<List<Program>, Throwable> = throw UnsupportedOperationException()

    override fun getOfflineProgramStatus(programId: String, userId: String): Either<ProgramStatus, Throwable> = throw UnsupportedOperationException()

    override fun createOfflineStatus(programId: String, userId: String): ProgramStatus = throw UnsupportedOperationException()

    override fun getOfflineCatalogPrograms(userId: String, userGroups: Collection<String>): Either<List<Program>, Throwable> =
        throw UnsupportedOperationException()

    override suspend fun canReplayModule(programId: String, courseId: String, userId: String, status: ProgramStatus): Boolean =
        throw UnsupportedOperationException()

    override fun finishCourseInOfflineProgram(programId: String, courseId: String, userId: String, result: Attempt.Result?) =
        throw UnsupportedOperationException()

    override fun updateOfflineProgramsAccess(currentUserId: String, accessiblePrograms: List<String>) = throw UnsupportedOperationException()

    override fun storeRegistrationRequested(userId: String, programId: String) = throw UnsupportedOperationException()

    override fun removeRegistrationRequested(userId: String, programId: String) = throw UnsupportedOperationException()

    override fun getDependentCourses(programId: String): List<String> = throw UnsupportedOperationException()

    @Deprecated("Use OfflineRepository")
    override fun storeOfflineDependencies(programId: String, mediaDependencies: List<String>, courseDependencies: List<String>) =
        throw UnsupportedOperationException()
}
