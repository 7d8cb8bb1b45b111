package com.m360.android.mytrainings.core.interactor.helper

import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths
import com.m360.mobile.mytrainings.core.interactor.helper.RefreshMode
import com.m360.mobile.mytrainings.core.interactor.helper.Training
import com.m360.mobile.util.Either
import javax.inject.Inject

/** My trainings: the user's sessions, then their assigned and open-access paths. Internal, as GetMyPaths is. */
internal class GetMyTrainings @Inject constructor(
    private val getMySessions: GetMySessions,
    private val getMyPaths: GetMyPaths,
) {
    suspend fun execute(refreshMode: RefreshMode): Either<List<Training>, Throwable> =
        getMySessions.execute(refreshMode).flatMap { sessions -> getMyPaths.execute(refreshMode).map { sessions + it.actionable } }
}
