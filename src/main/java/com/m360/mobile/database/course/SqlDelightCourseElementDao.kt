/*
 * Stores sheets and questions as DbCourseElement rows under a caller-given id, marked by a
 * childType string; get rebuilds the element from that type's columns, and delete also clears the
 * DbCorrection row sharing the id.
 */
package com.m360.mobile.database.course

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.data.database.CourseElementDao
import com.m360.mobile.database.M360Database
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.toId

/** Sheets and questions, as rows of DbCourseElement of their type; the entity has no language, stored empty. */
internal class SqlDelightCourseElementDao(private val database: M360Database) : CourseElementDao {
    /**
     * Rows of any other childType, such as media rows, map to an empty list, so singleOrNull gives
     * null just as a missing row does.
     */
    override fun get(id: String) = database.courseElementQueries.get(id) { childType, name, linkedMediaId, _, _, questionDescription, sheetBody ->
        listOfNotNull(
            when (childType) {
                CourseElement.Type.SHEET.name -> CourseElement.Sheet(name, sheetBody, linkedMediaId?.toId())
                CourseElement.Type.QUESTION.name -> CourseElement.Question(questionDescription, linkedMediaId?.toId())
                else -> null
            },
        )
    }.executeAsOneOrNull()?.singleOrNull()

    /**
     * Every element that is not a Sheet is written as QUESTION, and the other type's columns are
     * left null.
     */
    override fun insert(id: String, element: CourseElement) = with(element) {
        database.courseElementQueries.insert(
            id = id,
            childType = if (this is CourseElement.Sheet) CourseElement.Type.SHEET.name else CourseElement.Type.QUESTION.name,
            name = (this as? CourseElement.Sheet)?.title,
            linkedMediaId = mediaId?.raw,
            language = "",
            syncedAt = Timestamp.now().milliseconds,
            mediaType = null,
            mediaSelf = null,
            questionDescription = (this as? CourseElement.Question)?.description,
            sheetBody = (this as? CourseElement.Sheet)?.htmlBody,
        )
    }

    /**
     * Both deletes run in one transaction, so the element row and its correction go together or
     * not at all.
     */
    override fun delete(id: String) = database.transaction {
        database.courseElementQueries.delete(id)
        database.correctionQueries.delete(id)
    }
}
