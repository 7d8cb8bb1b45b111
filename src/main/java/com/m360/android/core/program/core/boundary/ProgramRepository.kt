/*
 * Defines the contract for loading programs and keeping their per-user state, both online and in
 * offline storage. Single lookups return Either with a Throwable for failure, batch lookups return
 * a map from each requested id to its own result, and delete reports failure by throwing instead.
 * Download flags, offline status, finished courses and registration requests are kept per program
 * and user pair.
 */
package com.m360.android.core.program.core.boundary

import com.m360.android.core.program.core.entity.Program
import com.m360.android.core.program.core.entity.ProgramDependencies
import com.m360.android.core.program.core.entity.SummarizedProgram
import com.m360.android.core.utils.Freshness
import com.m360.android.core.utils.exception.CannotBeDeletedException
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.program.core.entity.ProgramStatus
import com.m360.mobile.util.Either
import org.joda.time.DateTime
import org.joda.time.Duration

interface ProgramRepository {
    /**
     * Failure comes back as the Throwable side of the Either rather than being thrown.
     */
    suspend fun getProgram(programId: String, freshness: Duration = Freshness.DEFAULT): Either<Program, Throwable>
    /**
     * Each requested id maps to its own Either, so one failing program does not hide the results
     * for the others.
     */
    suspend fun getProgramsSummary(
        programIds: Set<String>,
        freshness: Duration = Freshness.DEFAULT
    ): Map<String, Either<SummarizedProgram, Throwable>>
    /**
     * Like getProgramsSummary, the result is reported per id, so a failed id does not affect the
     * others.
     */
    suspend fun getSessionsVisibility(ids: Set<String>): Map<String, Either<Boolean, Throwable>>

    fun getOfflineProgramsIdsWithNoUserOrFinished(): List<String>

    /**
     * Unlike the Either-returning members, this signals failure by throwing one of the two
     * declared exceptions.
     */
    @Throws(NoSuchElementException::class, CannotBeDeletedException::class)
    fun delete(programId: String): ProgramDependencies

    /**
     * Returns a plain Program, while removeOpenUserOnline wraps its result in an Either, so the
     * two report failure differently.
     */
    suspend fun addOpenUser(programId: String, isOpenUser: Boolean, userId: String): Program
    suspend fun removeOpenUserOnline(programId: String, userId: String): Either<Program, Throwable>

    /**
     * Returns plain summaries with no Either, keyed by program id and scoped by both user and
     * company.
     */
    fun getDownloadedProgramsSummary(
        programIds: Set<String>,
        userId: String,
        companyId: String
    ): Map<String, SummarizedProgram>

    /**
     * isDownloadedByUser reads the per program and user flag that setDownloaded writes.
     */
    fun isDownloadedByUser(programId: String, userId: String): Boolean
    fun setDownloaded(programId: String, userId: String, isDownloaded: Boolean)
    fun getOfflinedDate(programId: String): DateTime

    fun getOfflineState(programId: String, userId: String): DownloadState

    fun getOfflinePrograms(ids: Set<String>): Either<List<Program>, Throwable>

    /**
     * The offline status is read without suspending, unlike getOnlineProgramStatus, and
     * createOfflineStatus returns a status directly with no Either.
     */
    fun getOfflineProgramStatus(programId: String, userId: String): Either<ProgramStatus, Throwable>
    suspend fun getOnlineProgramStatus(programId: String, userId: String): Either<ProgramStatus, Throwable>
    fun createOfflineStatus(programId: String, userId: String): ProgramStatus

    fun getOfflineCatalogPrograms(
        userId: String,
        userGroups: Collection<String>
    ): Either<List<Program>, Throwable>

    /**
     * Used to know whether we can replay this module.
     */
    suspend fun canReplayModule(
        programId: String,
        courseId: String,
        userId: String,
        status: ProgramStatus,
    ): Boolean

    /**
     * The result is nullable, so a course can be recorded as finished without an Attempt.Result.
     */
    fun finishCourseInOfflineProgram(
        programId: String,
        courseId: String,
        userId: String,
        result: Attempt.Result?
    )

    fun updateOfflineProgramsAccess(currentUserId: String, accessiblePrograms: List<String>)

    /**
     * These two take userId before programId, the reverse of the order used by the other per-user
     * members here.
     */
    fun storeRegistrationRequested(userId: String, programId: String)
    fun removeRegistrationRequested(userId: String, programId: String)
    fun getDependentCourses(programId: String): List<String>

    @Deprecated("Use OfflineRepository")
    fun storeOfflineDependencies(
        programId: String,
        mediaDependencies: List<String>,
        courseDependencies: List<String>
    )
}
