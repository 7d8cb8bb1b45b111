/*
 * Fetches mention suggestions and best-group checks from ForumApi for the mention flow.
 * getSuggestion forwards the typed word with the target and course context, and maps the results
 * through ApiToModelSuggestionMapper. getBetterGroupDisabledMentions asks the API about the
 * mentioned users and groups and reports a better group along with the ids that would be disabled.
 * Failures pass the Throwable through unchanged.
 */
package com.m360.android.forum.data.api

import com.m360.android.forum.core.boundary.MentionRepository
import com.m360.android.forum.core.entity.BetterGroupUpdate
import com.m360.android.forum.core.entity.Suggestion
import com.m360.android.forum.core.entity.SuggestionContext
import com.m360.android.forum.data.api.mapper.ApiToModelSuggestionMapper
import com.m360.android.forum.data.api.mapper.toApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Success

import javax.inject.Inject

internal class NetworkMentionRepository @Inject constructor(
    private val forumApi: ForumApi
): MentionRepository {

    override suspend fun getSuggestion(word: String, suggestionContext: SuggestionContext): Either<List<Suggestion>, Throwable> {

        val apiResult = forumApi.getSuggestions(
            word,
            suggestionContext.targetId,
            suggestionContext.targetCollection.toApi(),
            suggestionContext.courseId,
            suggestionContext.programSessionId
        )

        return when (apiResult) {
            is Either.First -> {
                // A new mapper is created on every call and the whole result list is mapped at
                // once.
                Either.first(ApiToModelSuggestionMapper().mapList(apiResult.value))
            }
            is Either.Second -> {
                Either.second(apiResult.value)
            }
        }
    }

    override suspend fun getBetterGroupDisabledMentions(
        currentBestGroup: String?,
        updateBestGroup: Boolean,
        userMentionIds: List<String>,
        groupMentionIds: List<String>
    ): Either<BetterGroupUpdate, Throwable> {
        // With nothing mentioned there is nothing to check, so the network call is skipped and a
        // default BetterGroupUpdate is returned.
        if (userMentionIds.isEmpty() && groupMentionIds.isEmpty()) {
            return Success(BetterGroupUpdate())
        }

        val apiResult = forumApi.getBetterGroup(
            currentBestGroup,
            updateBestGroup,
            userMentionIds,
            groupMentionIds
        )

        return when (apiResult) {
            is Either.First -> {
                // Only entries flagged disabled are kept, and their ids are merged with the users'
                // ids into one set, so duplicates collapse. For example, group A (disabled), group
                // B and user C (disabled) give {A, C}.
                val groups = apiResult.value.groups
                    .filter { it.disabled }
                    .map { it._id }

                val users = apiResult.value.users
                    .filter { it.disabled }
                    .map { it._id }
                // The API's betterGroup is passed through unchanged alongside the merged disabled
                // ids.
                Either.first(BetterGroupUpdate(apiResult.value.betterGroup, (groups + users).toSet()))
            }
            is Either.Second -> {
                Either.second(apiResult.value)
            }
        }
    }
}
