/*
 * A stored course row, where element ids, skills and available translations each sit in a single
 * String column through the three ColumnAdapters in Adapter.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.ColumnAdapter

data class DbCourse(
  val id: String,
  val companyId: String,
  val authorId: String?,
  val name: String,
  val description: String,
  val mainMediaId: String?,
  val elementIds: List<String>?,
  val externalContentPlatform: String?,
  val externalContentLaunchUrl: String?,
  val isScorm: Boolean,
  val isScormMobileFriendly: Boolean,
  val durationValue: Double?,
  val durationUnit: String?,
  val statsSuccess: Double?,
  val statsViews: Long?,
  val statsMedianTime: Double?,
  val skills: List<String>,
  val offlinedAt: Long?,
  val isSocialEnabled: Boolean,
  val canBeOffline: Boolean,
  val currentLanguage: String,
  val defaultLanguage: String,
  val availableTranslations: List<String>?,
  val syncedAt: Long,
) {
  /**
   * Each adapter encodes a List<String> into the one String its column stores, and decodes it back
   * when the row is read.
   */
  class Adapter(
    val elementIdsAdapter: ColumnAdapter<List<String>, String>,
    val skillsAdapter: ColumnAdapter<List<String>, String>,
    val availableTranslationsAdapter: ColumnAdapter<List<String>, String>
  )
}
