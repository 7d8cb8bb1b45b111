/*
 * Turns a Course into one DbCourse row plus one DbCourseElementSummary row per element, and back.
 * get reads the course row by id and drops it when its syncedAt fails the freshness check, then
 * looks up each listed element id in the summary table. insert writes the summaries first and the
 * course row second, inside one transaction, and stamps syncedAt with the current wall-clock time
 * that later reads check.
 */
package com.m360.mobile.database.course

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.core.entity.CourseElementSummary
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.database.M360Database
import com.m360.mobile.database.attempt.DbCourseElementSummary
import com.m360.mobile.database.util.isWithin
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import kotlin.time.Duration

/** Courses are kept here; the Realm CourseDao keeps none. Elements are kept as their summaries. */
internal class SqlDelightCourseDao(
    private val database: M360Database,
    private val realmCourseDao: CourseDao,
) : CourseDao {
    override fun get(id: Id<Course>, freshness: Duration): Course? {
        // A missing row and a row whose syncedAt fails isWithin(freshness) both return null here,
        // so callers see a stale course exactly as an absent one.
        val course = database.courseQueries.get(id.raw).executeAsOneOrNull()?.takeIf { it.syncedAt.isWithin(freshness) } ?: return null
        // A null elementIds list reads as no elements, and an id with no summary row is skipped,
        // so stored order is kept minus gaps; valueOf throws on a type string that is not a
        // CourseElement.Type constant, which insert avoids by writing type.name.
        val elements = course.elementIds.orEmpty().mapNotNull { database.courseElementSummaryQueries.get(it).executeAsOneOrNull() }
            .map { CourseElementSummary(it.id.toId(), CourseElement.Type.valueOf(it.type), it.name) }
        // stats is null only when both median time and success are null, so median null with
        // success 0.8 still gives Stats(null, 0.8); externalContent exists only when a platform is
        // stored, with a missing launch URL read as empty.
        return Course(
            id = id,
            name = course.name,
            description = course.description,
            elements = elements,
            isScorm = course.isScorm,
            isScormMobileFriendly = course.isScormMobileFriendly,
            externalContent = course.externalContentPlatform?.let { Course.ExternalContent(it, course.externalContentLaunchUrl.orEmpty()) },
            stats = Course.Stats(course.statsMedianTime, course.statsSuccess).takeIf { it.medianTime != null || it.success != null },
            canBeOffline = course.canBeOffline,
            currentLanguage = course.currentLanguage,
            languages = course.availableTranslations.orEmpty(),
        )
    }

    /** The company, author, media, duration and skills are not in Course: those columns stay empty. */
    override fun insert(course: Course) = database.transaction {
        // Both writes are upserts, so re-inserting a course overwrites its earlier summaries and
        // row; an exception in either step rolls back the whole transaction.
        course.elements.forEach { database.courseElementSummaryQueries.insert(DbCourseElementSummary(it.id.raw, it.type.name, it.name)) }
        database.courseQueries.insert(
            DbCourse(
                id = course.id.raw,
                companyId = "",
                authorId = null,
                name = course.name,
                description = course.description,
                mainMediaId = null,
                elementIds = course.elements.map { it.id.raw },
                externalContentPlatform = course.externalContent?.externalPlatform,
                externalContentLaunchUrl = course.externalContent?.launchUrl,
                isScorm = course.isScorm,
                isScormMobileFriendly = course.isScormMobileFriendly,
                durationValue = null,
                durationUnit = null,
                statsSuccess = course.stats?.success,
                statsViews = null,
                statsMedianTime = course.stats?.medianTime,
                skills = emptyList(),
                offlinedAt = null,
                isSocialEnabled = false,
                canBeOffline = course.canBeOffline,
                currentLanguage = course.currentLanguage,
                defaultLanguage = course.currentLanguage,
                availableTranslations = course.languages,
                syncedAt = System.currentTimeMillis(),
            ),
        )
    }
}
