/*
 * Caches paths, learners' path trackings and a path's course steps in the local database,
 * converting between entities and rows. getPath and getPathTracking return null when the main row
 * is missing or its syncedAt falls outside the requested freshness, so the caller treats stale and
 * absent data alike. Each write runs in database.transaction, so a parent row and its child rows
 * are written together, and path and tracking rows get the current time as syncedAt.
 */
package com.m360.mobile.database.path

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.database.M360Database
import com.m360.mobile.database.util.isWithin
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.path.core.entity.Translations
import com.m360.mobile.path.data.database.PathDao
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import kotlin.time.Duration

internal class SqlDelightPathDao(private val database: M360Database) : PathDao {
    /**
     * Only the path row's freshness is checked, not that of its translations. getValue throws
     * NoSuchElementException when no translation row has defaultLang. durationValue, durationUnit
     * and sourceLang are not carried into Path.
     */
    override fun getPath(id: Id<Path>, freshness: Duration): Path? {
        val path = database.pathQueries.get(id.raw).executeAsOneOrNull()?.takeIf { it.syncedAt.isWithin(freshness) } ?: return null
        val translations = database.pathTranslationQueries.get(id.raw).executeAsList()
            .associate { it.language to Path.Localized(it.name, it.description.orEmpty()) }
        return Path(
            id = id,
            companyId = path.companyId.toId(),
            authorId = path.authorId.toId(),
            translations = Translations(translations.getValue(path.defaultLang), translations),
            libraryImage = path.libraryImage,
            certificateOutlineId = path.certificateOutlineId,
        )
    }

    override fun insertPath(path: Path) = database.transaction {
        // defaultLang is the key of the first translation equal to the default one, and first
        // throws when none matches. The same value is stored as sourceLang, and the duration
        // columns are stored as null.
        val defaultLang = path.translations.allTranslations.entries.first { it.value == path.translations.default }.key
        database.pathQueries.insert(
            DbPath(path.id.raw, path.companyId.raw, path.authorId.raw, path.libraryImage, null, null, path.certificateOutlineId, defaultLang, defaultLang, System.currentTimeMillis()),
        )
        // Written after the upsert because replacing the path row drops its old translations.
        path.translations.allTranslations.forEach { (language, localized) ->
            database.pathTranslationQueries.insert(DbPathTranslation(path.id.raw, language, localized.name, localized.description))
        }
    }

    /**
     * Step rows are read without a freshness check. Progress narrows the stored Long with toInt.
     */
    override fun getPathTracking(id: Id<Path>, learnerId: Id<User>, freshness: Duration): PathTracking? {
        val tracking = database.pathTrackingQueries.get(id.raw, learnerId.raw).executeAsOneOrNull()
            ?.takeIf { it.syncedAt.isWithin(freshness) } ?: return null
        val steps = database.pathStepTrackingQueries.get(id.raw, learnerId.raw).executeAsList()
            .map { PathTracking.StepTracking(PathTracking.StepTracking.Step(it.stepId, it.remainingAttempts)) }
        return PathTracking(steps, Progress(tracking.progress.toInt()))
    }

    /** A tracking holds only its progress and its steps' remaining attempts: the other columns get empty values. */
    override fun insertPathTracking(id: Id<Path>, learnerId: Id<User>, tracking: PathTracking) = database.transaction {
        val progress = tracking.trainingProgress.percent.toLong()
        database.pathTrackingQueries.insert(DbPathTracking(id.raw, null, learnerId.raw, "", false, false, progress, null, System.currentTimeMillis()))
        // Old steps are deleted before the inserts, so steps no longer in the tracking are gone.
        database.pathStepTrackingQueries.delete(id.raw, learnerId.raw)
        tracking.stepTrackings.forEach { (step) ->
            database.pathStepTrackingQueries.insert(
                DbPathStepTracking(id.raw, null, learnerId.raw, step.id, "", "", 0, null, "", null, false, 0.0, step.remainingAttempts, null),
            )
        }
    }

    /**
     * Keeps only COURSE_STEP rows and returns null instead of an empty list, so a path with no
     * cached course steps reads as absent. No freshness check applies here.
     */
    override fun getCourseIds(id: Id<Path>) =
        database.pathStepQueries.get(id.raw).executeAsList().filter { it.type == COURSE_STEP }.map { it.id.toId<Course>() }.ifEmpty { null }

    /**
     * Each course becomes one step whose id is the course id; stored steps are not deleted first.
     */
    override fun insertCourses(id: Id<Path>, courses: List<Course>) = database.transaction {
        courses.forEach { course ->
            database.pathStepQueries.insert(
                DbPathStep(id.raw, course.id.raw, COURSE_STEP, course.name, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null),
            )
        }
    }

    private companion object {
        /**
         * Written by insertCourses and matched by getCourseIds, so both must agree.
         */
        const val COURSE_STEP = "course"
    }
}
