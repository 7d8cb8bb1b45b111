package com.m360.mobile.attempt.core.entity

/** Limits of a course's attempts; times in seconds, minScore in percent. */
data class AttemptOptions(
    val minScore: Double,
    val remainingAttempts: Int?,
    val minTime: Long,
    val maxTime: Long,
)
