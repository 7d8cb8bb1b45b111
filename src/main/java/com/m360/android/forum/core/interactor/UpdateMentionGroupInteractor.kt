/*
 * Asks MentionRepository which of a set of user and group mention ids should be disabled, and
 * which group (if any) is better, relative to a current best group. Either.First becomes Success
 * with the repository's nullable betterGroupId and its disabled mentions turned into a List.
 * Either.Second is converted to M360Error, reported, and returned as Failure.
 */
package com.m360.android.forum.core.interactor

import com.m360.android.forum.core.boundary.MentionRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import javax.inject.Inject

class UpdateMentionGroupInteractor @Inject constructor(
    private val mentionRepository: MentionRepository,
) {
    data class Request(
        val bestGroupId: String,
        val shouldUpdateBestGroup: Boolean,
        val userMentionIds: List<String>,
        val groupMentionIds: List<String>,
    )

    sealed class Response {
        data class Success(
            val betterGroupId: String?,
            val disabledMentionIds: List<String>,
        ) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    /**
     * The request fields go to the repository unchanged; the repository decides how
     * shouldUpdateBestGroup affects betterGroupId.
     */
    suspend fun load(
        request: Request,
    ): Response = when (
        val either = mentionRepository.getBetterGroupDisabledMentions(
            request.bestGroupId,
            request.shouldUpdateBestGroup,
            request.userMentionIds,
            request.groupMentionIds,
        )
    ) {
        is Either.First -> {
            // betterGroupId may be null, and Success passes that null on to the caller unchanged.
            val update = either.value
            Response.Success(
                betterGroupId = update.betterGroupId,
                disabledMentionIds = update.disabledMentions.toList(),
            )
        }
        is Either.Second -> {
            // The error is reported here, before it is returned, so callers receive the already
            // reported error.
            val error = either.value.toM360Error()
            error.report()
            Response.Failure(error)
        }
    }
}
