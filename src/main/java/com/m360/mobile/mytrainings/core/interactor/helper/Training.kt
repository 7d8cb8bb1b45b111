/*
 * Carries one training's display data as an immutable value; data-class equality compares every
 * field, so two entries differ even if only favorite or progress changes.
 */
package com.m360.mobile.mytrainings.core.interactor.helper

import com.m360.mobile.design.TrainingId
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.training.core.entity.TrainingDuration
import com.m360.mobile.user.core.entity.User

data class Training(
    val author: User?,
    val trainingId: TrainingId,
    val trainingTitle: String,
    val duration: TrainingDuration?,
    val progress: Progress?,
    val isFavorite: Boolean,
    val libraryImage: String?,
    val hasCertificateBadge: Boolean,
)
