/*
 * Stores course elements by id with their media, question and sheet columns; get returns neither
 * language nor syncedAt, which only insert takes.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CourseElementQueries : Transacter {
  fun <T : Any> get(id: String, mapper: (
    childType: String,
    name: String?,
    linkedMediaId: String?,
    mediaType: String?,
    mediaSelf: String?,
    questionDescription: String?,
    sheetBody: String?,
  ) -> T): Query<T>

  fun insert(
    id: String,
    childType: String,
    name: String?,
    linkedMediaId: String?,
    language: String,
    syncedAt: Long,
    mediaType: String?,
    mediaSelf: String?,
    questionDescription: String?,
    sheetBody: String?,
  )

  fun delete(id: String)
}
