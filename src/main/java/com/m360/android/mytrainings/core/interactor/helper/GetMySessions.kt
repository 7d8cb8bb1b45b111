/*
 * Loads in a chain, each step feeding the next: the account user, then that user's session
 * workspace, then the summaries of its session ids, then those summaries' authors. Last comes one
 * progress lookup per session. Each getOrThrow throws into runCatching, and getOrElse turns the
 * exception into Failure.
 */
package com.m360.android.mytrainings.core.interactor.helper

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.core.training.core.interactor.GetProgramProgress
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.mytrainings.core.interactor.helper.RefreshMode
import com.m360.mobile.mytrainings.core.interactor.helper.Training
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.combine
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.toId
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import org.joda.time.Duration
import javax.inject.Inject

/**
 * The program sessions of the user's session workspace, assigned then open access, with their authors and the
 * user's progress. As in GetMyPaths, one failing lookup fails the whole result, and offline only the sessions the
 * workspace user downloaded are listed.
 */
internal class GetMySessions @Inject constructor(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val sessionRepository: ProgramRepository,
    private val workspaceRepository: SessionWorkspaceRepository,
    private val sharedModeRepository: SharedModeRepository,
    private val getSessionProgress: GetProgramProgress,
) {
    suspend fun execute(refreshMode: RefreshMode): Either<List<Training>, Throwable> = runCatching {
        val user = accountRepository.getAccountUser().getOrThrow()
        val workspace = workspaceRepository.get(user.id.raw, refreshMode.freshness).getOrThrow()
        // Assigned ids come before open-access ones, and the result keeps that order. An id in
        // both lists appears twice in ids, though toSet fetches it once.
        val ids = (workspace.assigned + workspace.openAccess)
            .filter { !refreshMode.isOffline || sessionRepository.isDownloadedByUser(it, workspace.userId) }
        // The repository takes a Joda Duration, so the kotlin.time freshness is converted through
        // milliseconds.
        val freshness = Duration.millis(refreshMode.freshness.inWholeMilliseconds)
        val sessions = sessionRepository.getProgramsSummary(ids.toSet(), freshness).combine().getOrThrow()
        // A set, so an author of several sessions is looked up once.
        val authorIds = sessions.values.map { it.authorId.toId<User>() }.toSet()
        val authors = userRepository.getUsers(authorIds, refreshMode.freshness).combine().getOrThrow()
        Success(
            ids.map { id ->
                val session = sessions.getValue(id)
                // Progress is read one session at a time, in list order; getValue throws first if
                // a session id has no summary.
                val progress = getSessionProgress.execute(id, user.id.raw).getOrThrow()
                // A session whose author wasn't returned gets a null author instead of failing,
                // and a missing name becomes an empty string.
                Training(authors[session.authorId.toId()], TrainingId(id, TrainingType.SESSION), session.name.orEmpty(), null, progress, false, null, false)
            },
        )
    }.getOrElse(::Failure)
}
