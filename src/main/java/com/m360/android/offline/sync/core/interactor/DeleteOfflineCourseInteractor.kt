package com.m360.android.offline.sync.core.interactor

import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.mobile.util.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Deletes a downloaded course, unless other offline content still needs it. */
class DeleteOfflineCourseInteractor @Inject constructor(private val deleteOfflineCourse: DeleteOfflineCourse) {
    suspend fun delete(courseId: String) = withContext(Dispatchers.IO) { deleteOfflineCourse(courseId) }
}
