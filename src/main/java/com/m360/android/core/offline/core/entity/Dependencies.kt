/*
 * Holds mutable id lists collected for one offline item and turns them into an OfflineContent for
 * a course, program or path. The course conversion puts element ids and media ids together under
 * ELEMENT. The program and path conversions are identical apart from the type: downloadable course
 * ids go under COURSE and media ids under ELEMENT. Not-downloadable course ids count toward
 * dependenciesCount but reach no OfflineContent.
 */
package com.m360.android.core.offline.core.entity

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.offline.core.entity.OfflineContent.Type

@Deprecated("Being moved to OfflineContent")
class Dependencies {
    var mediaIds: MutableList<String> = mutableListOf()
    var downloadableCourseIds: MutableList<String> = mutableListOf()
    var notDownloadableCourseIds: MutableList<String> = mutableListOf()
    var elements: MutableList<Element> = mutableListOf()

    /**
     * Sums all four lists, so 2 media, 1 downloadable course, 1 not-downloadable course and 3
     * elements give 7.
     */
    val dependenciesCount: Int get() =
        mediaIds.size + downloadableCourseIds.size + notDownloadableCourseIds.size + elements.size

    fun toCourseOfflineContent(id: String) = OfflineContent(
        id = id,
        type = Type.COURSE,
        dependencies = mapOf(
            Type.ELEMENT to elements.map { it.id } + mediaIds
        ),
        emptyList(),
    )

    fun toProgramOfflineContent(id: String) = OfflineContent(
        id = id,
        type = Type.PROGRAM,
        dependencies = mapOf(
            Type.COURSE to downloadableCourseIds,
            Type.ELEMENT to mediaIds
        ),
        emptyList(),
    )

    fun toPathOfflineContent(id: String) = OfflineContent(
        id = id,
        type = Type.PATH,
        dependencies = mapOf(
            Type.COURSE to downloadableCourseIds,
            Type.ELEMENT to mediaIds
        ),
        emptyList(),
    )

    class Element(
        var id: String,
        var type: CourseElement.Type
    )
}
