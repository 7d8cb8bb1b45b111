/*
 * Holds one entry per step, each with a step id and a remaining attempt count that may be null,
 * plus the training progress.
 */
package com.m360.mobile.path.core.entity

import com.m360.mobile.training.core.entity.Progress

/** A learner's tracking of a path. */
data class PathTracking(
    val stepTrackings: List<StepTracking>,
    val trainingProgress: Progress,
) {
    data class StepTracking(val step: Step) {
        data class Step(val id: String, val remainingAttempts: Int?)
    }
}
