/*
 * Builds the signed-in user's assigned and open-access path lists for display. execute loads the
 * account user, then that user's path workspace, then each workspace path, then the paths' authors
 * and the user's progress on each path, all at the freshness of the given refresh mode. Each id
 * list is then mapped to Training entries. Offline, paths not downloaded by the workspace user are
 * left out, and toTrainingsList skips any id with no loaded path.
 */
package com.m360.mobile.mytrainings.core.interactor.helper

import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import com.m360.mobile.util.combine
import com.m360.mobile.util.Failure
import com.m360.mobile.util.getOrDefault
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.Success
import com.m360.mobile.workspace.core.boundary.PathWorkspaceRepository
import com.m360.mobile.workspace.core.entity.PathWorkspace

internal class GetMyPaths(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val pathRepository: PathRepository,
    private val workspaceRepository: PathWorkspaceRepository,
    private val offlineContentRepository: OfflineContentRepository,
) {

    suspend fun execute(refreshMode: RefreshMode): Either<MyPaths, Throwable> {
        // runCatching turns the exception from any getOrThrow below into a Failure, so the first
        // failing lookup ends the whole call.
        return runCatching {
            val user = accountRepository.getAccountUser().getOrThrow()
            val workspace = workspaceRepository.get(user.id.raw, refreshMode.freshness)
                .getOrThrow()
            val paths = getPaths(workspace, refreshMode).getOrThrow()
            val users = getUsers(refreshMode, paths).getOrThrow()
            // Progress lookups return plain values, so a failed tracking request throws from
            // inside getProgress and also lands in the Failure result.
            val progress = getProgress(refreshMode, user.id, paths)
            Success(
                MyPaths(
                    workspace.assigned.toTrainingsList(paths, users, progress),
                    workspace.openAccess.toTrainingsList(paths, users, progress),
                )
            )
        }.getOrElse(::Failure)
    }

    private suspend fun getPaths(
        workspace: PathWorkspace,
        refreshMode: RefreshMode,
    ): Either<Map<Id<Path>, Path>, Throwable> {
        // Offline, only paths downloaded by the workspace user are available
        val ids = (workspace.assigned + workspace.openAccess).filter {
            // Online, every workspace id is kept and fetched.
            if (refreshMode.isOffline) {
                isPathDownloaded(it, workspace.userId.toId())
            } else {
                true
            }
        }
        // associateWith runs the lambda once per element, so an id in both workspace lists is
        // requested twice but kept once; combine folds the per-path results into one Either.
        return ids.associateWith {
            pathRepository.getPath(it, refreshMode.freshness)
        }.combine()
    }

    private fun isPathDownloaded(
        pathId: Id<Path>,
        userId: Id<User>,
    ): Boolean {
        // A missing or failed offline record counts as not downloaded, so that path is filtered
        // out.
        return offlineContentRepository.get(pathId.raw).map { content -> content.downloadedBy.contains(userId) }
            .getOrDefault(false)
    }

    private suspend fun getUsers(
        refreshMode: RefreshMode,
        paths: Map<Id<Path>, Path>,
    ): Either<Map<Id<User>, User>, Throwable> {
        // The set means an author of several paths is requested only once.
        val ids = paths.values.map(Path::authorId).toSet()
        return userRepository.getUsers(ids, refreshMode.freshness).combine()
    }

    private suspend fun getProgress(
        refreshMode: RefreshMode,
        userId: Id<User>,
        pathsMap: Map<Id<Path>, Path>,
    ): Map<Id<Path>, Progress> {
        val paths = pathsMap.keys
        // The keys are the paths actually loaded, so offline-filtered paths get no tracking
        // request.
        return paths.associateWith { pathId -> getProgress(pathId, userId, refreshMode) }
    }

    private suspend fun getProgress(
        id: Id<Path>,
        userId: Id<User>,
        refreshMode: RefreshMode,
    ): Progress {
        return pathRepository.getPathTracking(id, userId, refreshMode.freshness)
            .map { participation -> participation.trainingProgress }.getOrThrow()
    }
}

internal fun Collection<Id<Path>>.toTrainingsList(
    paths: Map<Id<Path>, Path>,
    authors: Map<Id<User>, User>,
    progress: Map<Id<Path>, Progress>,
): List<Training> {
    // Ids with no loaded path are dropped, while a missing author or progress is passed on as
    // null.
    return mapNotNull { id -> paths[id]?.let { mapToTraining(it, authors[it.authorId], progress[it.id]) } }
}

private fun mapToTraining(path: Path, author: User?, progress: Progress?): Training {
    return Training(
        author,
        TrainingId(path.id.raw, TrainingType.PATH),
        path.translations.default.name,
        null,
        progress,
        false,
        path.libraryImage,
        path.certificateOutlineId != null,
    )
}
