package com.m360.android.forum.core.boundary

import com.m360.android.forum.core.entity.BetterGroupUpdate
import com.m360.android.forum.core.entity.Suggestion
import com.m360.android.forum.core.entity.SuggestionContext
import com.m360.mobile.util.Either

/**
 * Both calls return results on the first side of Either and errors on the second.
 */
interface MentionRepository {
    /**
     * Get mention suggestions for a word in the given context.
     */
    suspend fun getSuggestion(word: String, suggestionContext: SuggestionContext): Either<List<Suggestion>, Throwable>

    /**
     * Return the better group for the given mentions, along with the mentions to disable.
     */
    suspend fun getBetterGroupDisabledMentions(
        currentBestGroup: String?,
        updateBestGroup: Boolean,
        userMentionIds: List<String>,
        groupMentionIds: List<String>,
    ): Either<BetterGroupUpdate, Throwable>
}
