/*
 * Holds one path row; syncedAt is in epoch milliseconds and is checked against freshness.
 */
package com.m360.mobile.database.path

data class DbPath(
  val id: String,
  val companyId: String,
  val authorId: String,
  val libraryImage: String?,
  val durationValue: Double?,
  val durationUnit: String?,
  val certificateOutlineId: String?,
  val defaultLang: String,
  val sourceLang: String,
  val syncedAt: Long,
)
