/*
 * Keeps each Media in the shared DbCourseElement table as a row whose childType is MEDIA, filling
 * only the media columns, so media share that table with sheets and questions.
 */
package com.m360.mobile.database.course

import com.m360.mobile.database.M360Database
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaType
import com.m360.mobile.media.data.MediaDao
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.toId

/** A media is kept as a MEDIA row of DbCourseElement, under its own id, in the table's media columns. */
internal class SqlDelightMediaDao(private val database: M360Database) : MediaDao {
    /**
     * A row of another childType, or a MEDIA row without mediaType, gives null; valueOf throws if
     * the stored name is not a MediaType constant.
     */
    override fun get(id: String) = database.courseElementQueries.get(id) { childType, _, _, mediaType, mediaSelf, _, _ ->
        listOfNotNull(mediaType?.takeIf { childType == MEDIA }?.let { Media(id.toId(), MediaType.valueOf(it), mediaSelf) })
    }.executeAsOneOrNull()?.singleOrNull()

    /**
     * Written with INSERT OR REPLACE, so it replaces a conflicting row whatever that row's
     * childType.
     */
    override fun insert(media: Media) = database.courseElementQueries.insert(
        id = media.id.raw,
        childType = MEDIA,
        name = null,
        linkedMediaId = null,
        language = "",
        syncedAt = Timestamp.now().milliseconds,
        mediaType = media.mediaType.name,
        mediaSelf = media.self,
        questionDescription = null,
        sheetBody = null,
    )

    private companion object {
        const val MEDIA = "MEDIA"
    }
}
