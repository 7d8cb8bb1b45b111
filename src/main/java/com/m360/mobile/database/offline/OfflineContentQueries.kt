/*
 * Declares reads, insert and delete for offline content rows. Each read has a mapper overload
 * returning any type and a DbOfflineContent overload; list columns reach mappers already typed as
 * List<String>.
 */
package com.m360.mobile.database.offline

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface OfflineContentQueries : Transacter {
  fun <T : Any> get(id: String, mapper: (
    id: String,
    type: String,
    dependencies: List<String>,
    downloadedBy: List<String>,
  ) -> T): Query<T>

  fun get(id: String): Query<DbOfflineContent>

  fun <T : Any> getAll(mapper: (
    id: String,
    type: String,
    dependencies: List<String>,
    downloadedBy: List<String>,
  ) -> T): Query<T>

  fun getAll(): Query<DbOfflineContent>

  fun insert(content: DbOfflineContent)

  fun delete(id: String)
}
