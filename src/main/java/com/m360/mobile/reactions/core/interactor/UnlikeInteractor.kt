/*
 * Removes the signed-in user's like by id and returns the repository's result unchanged, after
 * reporting any failure.
 */
package com.m360.mobile.reactions.core.interactor

import com.m360.mobile.reactions.core.boundary.ReactionRepository
import com.m360.mobile.util.reportFailure

/** Failures are reported. */
class UnlikeInteractor(private val reactionRepository: ReactionRepository) {
    suspend fun execute(id: String) = reactionRepository.unlike(id).reportFailure()
}
