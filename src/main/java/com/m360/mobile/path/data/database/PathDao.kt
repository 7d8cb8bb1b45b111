package com.m360.mobile.path.data.database

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import kotlin.time.Duration

/** Getters give null when nothing is stored within the freshness asked. */
interface PathDao {
    fun getPath(id: Id<Path>, freshness: Duration): Path?

    fun insertPath(path: Path)

    fun getPathTracking(id: Id<Path>, learnerId: Id<User>, freshness: Duration): PathTracking?

    fun insertPathTracking(id: Id<Path>, learnerId: Id<User>, tracking: PathTracking)

    /** The path's courses as its steps, in order; null when none is stored. */
    fun getCourseIds(id: Id<Path>): List<Id<Course>>?

    /** The path must be stored: its steps go with it. */
    fun insertCourses(id: Id<Path>, courses: List<Course>)
}
