/*
 * One tracking row for a learner on one step of a path, holding the step's status, progress,
 * score, availability and attempt data. Nullable fields may be absent for a given row, and data
 * class equality compares all fourteen fields.
 */
package com.m360.mobile.database.path

data class DbPathStepTracking(
    val pathId: String,
    val sessionId: String?,
    val learnerId: String,
    val stepId: String,
    val stepType: String,
    val status: String,
    val progress: Long,
    val score: Double?,
    val accessibility: String,
    val accessibilityAvailableDate: Long?,
    val isOptional: Boolean,
    val minScore: Double,
    val remainingAttempts: Int?,
    val result: String?
) {
    /**
     * trimMargin removes each line's leading whitespace up to and including the bar, so fields
     * print one per line under the class name with two-space indentation.
     */
    override fun toString(): String = """
  |DbPathStepTracking [
  |  pathId: $pathId
  |  sessionId: $sessionId
  |  learnerId: $learnerId
  |  stepId: $stepId
  |  stepType: $stepType
  |  status: $status
  |  progress: $progress
  |  score: $score
  |  accessibility: $accessibility
  |  accessibilityAvailableDate: $accessibilityAvailableDate
  |  isOptional: $isOptional
  |  minScore: $minScore
  |  remainingAttempts: $remainingAttempts
  |  result: $result
  |]
  """.trimMargin()
}
