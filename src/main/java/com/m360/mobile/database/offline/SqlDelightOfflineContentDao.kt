/*
 * Stores OfflineContent through the offline-content SQL queries, converting between the domain
 * model and DbOfflineContent rows. Reads go through toModel and writes through toDb, so the two
 * must stay inverse. Dependencies become flat "TYPE:id" strings and are regrouped by type when
 * read, and downloadedBy goes through getRaws and toIds.
 */
package com.m360.mobile.database.offline

import com.m360.mobile.database.M360Database
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.util.getRaws
import com.m360.mobile.util.toIds

internal class SqlDelightOfflineContentDao(private val database: M360Database) : OfflineContentDao {
    /**
     * Returns null when no row has this id.
     */
    override fun get(id: String) = database.offlineContentQueries.get(id).executeAsOneOrNull()?.toModel()

    override fun getAll() = database.offlineContentQueries.getAll().executeAsList().map { it.toModel() }

    override fun insert(content: OfflineContent) = database.offlineContentQueries.insert(content.toDb())

    override fun delete(id: String) = database.offlineContentQueries.delete(id)
}

// Each dependency is stored as "TYPE:id"; a type with no ids leaves no entry.
private fun DbOfflineContent.toModel() = OfflineContent(
    id = id,
    type = OfflineContent.Type.valueOf(type),
    dependencies = dependencies.groupBy(
        { OfflineContent.Type.valueOf(it.substringBefore(':')) },
        { it.substringAfter(':') },
    ),
    downloadedBy = downloadedBy.toIds(),
)

/**
 * For example, a type T with ids a and b gives "T:a" and "T:b", which toModel groups back under T.
 */
private fun OfflineContent.toDb() = DbOfflineContent(
    id = id,
    type = type.name,
    dependencies = dependencies.flatMap { (type, ids) -> ids.map { "${type.name}:$it" } },
    downloadedBy = downloadedBy.getRaws(),
)
