/*
 * Defines display models for trainings, each a path or a session; TrainingId pairs a raw id with
 * that type. Options holds the nullable score, attempt and time limits, and progress wraps a
 * percentage.
 */
package com.m360.mobile.design

import com.m360.mobile.util.ui.Image

enum class TrainingType { PATH, SESSION }

data class TrainingId(val raw: String, val type: TrainingType)

/** Completion, 0 to 100. */
data class TrainingProgress(val percent: Int)

data class TrainingUiModel(
    val title: String,
    val authorName: String?,
    val authorImage: Image?,
    val trainingImage: Image?,
    val trainingColor: Long,
    val options: Options?,
    val isOptional: Boolean,
    val dueDate: String?,
    val externalContentLabel: Int?,
    val showCertificateBadge: Boolean,
    val progress: TrainingProgress,
    val isEnabled: Boolean,
) {
    data class Options(
        val minScore: Double?,
        val remainingAttempts: Int?,
        val minTime: String?,
        val maxTime: String?,
    )
}
