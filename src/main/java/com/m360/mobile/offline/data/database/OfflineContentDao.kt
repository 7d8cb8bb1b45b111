/*
 * Database access to offline contents, looked up, listed, stored and removed by id.
 */
package com.m360.mobile.offline.data.database

import com.m360.mobile.offline.core.entity.OfflineContent

interface OfflineContentDao {
    fun get(id: String): OfflineContent?
    fun getAll(): List<OfflineContent>
    fun insert(content: OfflineContent)
    fun delete(id: String)
}
