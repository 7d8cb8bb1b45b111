/*
 * Keeps each course's offline flags and the ids of the users who downloaded it in Realm, keyed by
 * course id. Every method opens the default Realm for one call and closes it. Writes go through
 * update, which loads or creates the row in a transaction, applies the change and saves it.
 * Download state is derived from the flags, and downloaded takes precedence over offline.
 */
package com.m360.android.core.course.data.realm

import com.m360.android.core.course.data.realm.entity.RealmOfflineCourse
import com.m360.android.core.utils.realm.RealmString
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import io.realm.Realm
import io.realm.kotlin.where

/** A course's offline flags and the users who downloaded it, one Realm row per course. */
class RealmCourseOfflineRepository : CourseOfflineRepository {

    /**
     * Each branch calls find again, so up to three queries; a row with isOffline true and
     * isDownloaded false gives DOWNLOADABLE, a row with neither flag NOT_DOWNLOADABLE, and no row
     * UNKNOWN.
     */
    override fun getOfflineState(courseId: Id<Course>) = when {
        find(courseId)?.isDownloaded == true -> DownloadState.DOWNLOADED
        find(courseId)?.isOffline == true -> DownloadState.DOWNLOADABLE
        find(courseId) != null -> DownloadState.NOT_DOWNLOADABLE
        else -> DownloadState.UNKNOWN
    }

    /**
     * Only downloaded rows count; a user matches when their raw id is in downloadedBy.
     */
    override fun getOfflineCourseIds(userId: Id<User>) =
        downloaded().filter { row -> row.downloadedBy.any { it.value == userId.raw } }.map { it.id.toId<Course>() }

    /**
     * Downloaded rows with no downloader left, as after updateOfflineCoursesAccess removes the
     * last user.
     */
    override fun getOfflineCoursesWithNoUser() = downloaded().filter { it.downloadedBy.isEmpty() }.map { it.id.toId<Course>() }

    /**
     * Writing to an unknown course creates its row, so setDownloaded(id, false) on a new id leaves
     * a row that then reads NOT_DOWNLOADABLE instead of UNKNOWN.
     */
    override fun setDownloaded(courseId: Id<Course>, downloaded: Boolean) = update(courseId) { it.isDownloaded = downloaded }

    override fun isOffline(courseId: Id<Course>) = find(courseId)?.isOffline == true

    override fun setOffline(courseId: Id<Course>, isOffline: Boolean) = update(courseId) { it.isOffline = isOffline }

    /**
     * Adds the user at most once, so repeated calls keep one entry.
     */
    override fun addDownloadedBy(courseId: Id<Course>, loggedUserId: Id<User>) = update(courseId) { row ->
        if (row.downloadedBy.none { it.value == loggedUserId.raw }) row.downloadedBy.add(RealmString(loggedUserId.raw))
    }

    /** The user loses the courses they can no longer reach. */
    override fun updateOfflineCoursesAccess(currentUserId: Id<User>, accessibleCourses: List<Id<Course>>) =
        getOfflineCourseIds(currentUserId).filterNot { it in accessibleCourses }.forEach { courseId ->
            update(courseId) { row -> row.downloadedBy.removeAll { it.value == currentUserId.raw } }
        }

    /**
     * Queries by the id primary key; null when the course was never written.
     */
    private fun find(courseId: Id<Course>) =
        Realm.getDefaultInstance().use { it.where<RealmOfflineCourse>().equalTo("id", courseId.raw).findFirst() }

    /**
     * Loads every course row and keeps the downloaded ones in memory.
     */
    private fun downloaded() = Realm.getDefaultInstance().use { realm ->
        realm.where<RealmOfflineCourse>().findAll().filter { it.isDownloaded }
    }

    /**
     * One transaction per call, so each change commits on its own; updateOfflineCoursesAccess
     * therefore commits course by course.
     */
    private fun update(courseId: Id<Course>, change: (RealmOfflineCourse) -> Unit) = Realm.getDefaultInstance().use {
        it.executeTransaction { realm ->
            val row = realm.where<RealmOfflineCourse>().equalTo("id", courseId.raw).findFirst() ?: RealmOfflineCourse(courseId.raw)
            change(row)
            // Needed for a newly created, unmanaged row; an existing row is already changed inside
            // the transaction.
            realm.copyToRealmOrUpdate(row)
        }
    }
}
