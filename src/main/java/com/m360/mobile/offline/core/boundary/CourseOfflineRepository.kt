/*
 * Declares the per-course offline store: a course's DownloadState, a separate offline flag and
 * downloaded flag, the users who downloaded it, and a call that takes the current user and the
 * course ids that user may still access.
 */
package com.m360.mobile.offline.core.boundary

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

public interface CourseOfflineRepository {
    public fun getOfflineState(courseId: Id<Course>): DownloadState
    public fun getOfflineCourseIds(userId: Id<User>): List<Id<Course>>
    public fun getOfflineCoursesWithNoUser(): List<Id<Course>>
    public fun setDownloaded(courseId: Id<Course>, downloaded: Boolean)
    public fun isOffline(courseId: Id<Course>): Boolean
    public fun setOffline(courseId: Id<Course>, isOffline: Boolean)
    public fun addDownloadedBy(courseId: Id<Course>, loggedUserId: Id<User>)
    public fun updateOfflineCoursesAccess(currentUserId: Id<User>, accessibleCourses: List<Id<Course>>)
}
