/*
 * Finds, in Realm, the downloaded program sessions that contain a given course for one user. It
 * loads every offline program row, keeps those listing both the course id and the user id, and
 * wraps their ids as ProgramSession.
 */
package com.m360.android.core.program.data.realm

import com.m360.android.core.program.data.realm.entity.RealmOfflineProgram
import com.m360.mobile.offline.core.boundary.ProgramOfflineRepository
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId
import io.realm.Realm
import io.realm.kotlin.where

class ProgramOfflineRealmRepository : ProgramOfflineRepository {
    /** The program sessions the user downloaded that hold the course. */
    override fun getOfflineProgramsWithCourse(userId: String, courseId: String): Either<List<ProgramSession>, Throwable> = try {
        // The mapping to ProgramSession finishes before use closes the Realm, so no managed row is
        // returned.
        Realm.getDefaultInstance().use { realm ->
            Success(
                realm.where<RealmOfflineProgram>().findAll()
                    .filter { row -> row.courseIds.any { it.value == courseId } && row.downloadedBy.any { it.value == userId } }
                    .map { ProgramSession(it.id.toId()) },
            )
        }
    } catch (e: Throwable) {
        // Any error, including a Realm that fails to open, becomes a Failure and is not thrown.
        Failure(e)
    }
}
