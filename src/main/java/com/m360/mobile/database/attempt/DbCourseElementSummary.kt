/*
 * A course element summary as a row, with its type kept as text.
 */
package com.m360.mobile.database.attempt

data class DbCourseElementSummary(
  val id: String,
  val type: String,
  val name: String?,
)
