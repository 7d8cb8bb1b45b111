/*
 * Holds one path session's title in one language, as a row.
 */
package com.m360.mobile.database.path

data class DbPathSessionTranslation(
  val pathSessionId: String,
  val language: String,
  val title: String,
)
