@file:JvmName("GetMyPathsKt")

package com.m360.mobile.mytrainings.core.interactor.helper

import com.m360.mobile.design.TrainingId
import com.m360.mobile.design.TrainingType
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

internal fun Collection<Id<Path>>.toTrainingsList(
    paths: Map<Id<Path>, Path>,
    authors: Map<Id<User>, User>,
    progress: Map<Id<Path>, Progress>,
): List<Training> {
    // Ids with no fetched path are dropped, and a missing author or progress is passed on as null.
    // Output keeps the receiver's order.
    return mapNotNull { id -> paths[id]?.let { mapToTraining(it, authors[it.authorId], progress[it.id]) } }
}

/**
 * Throws ClassCastException if the default translation is not a Path.Localized.
 */
private fun mapToTraining(path: Path, author: User?, progress: Progress?): Training {
    val training = Training(
        author,
        TrainingId(path.id.raw, TrainingType.PATH),
        (path.translations.default as Path.Localized).name,
        null,
        progress,
        false,
        path.libraryImage,
        path.certificateOutlineId != null,
    )
    return training
}
