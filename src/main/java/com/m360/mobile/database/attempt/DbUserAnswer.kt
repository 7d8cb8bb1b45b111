/*
 * Holds the column adapters for a user answer row: each turns one stored String into a list, or
 * into a pair for the area, screencast and video pitch answers.
 */
package com.m360.mobile.database.attempt

import com.squareup.sqldelight.ColumnAdapter

class DbUserAnswer {
  class Adapter(
    val areaAnswerAdapter: ColumnAdapter<Pair<String, String>, String>,
    val multichoiceAnswerAdapter: ColumnAdapter<List<String>, String>,
    val linkerAnswerAdapter: ColumnAdapter<List<String>, String>,
    val orderAnswerAdapter: ColumnAdapter<List<String>, String>,
    val gapsAnswerAdapter: ColumnAdapter<List<String>, String>,
    val openAttachmentsAnswerAdapter: ColumnAdapter<List<String>, String>,
    val screencastAnswerAdapter: ColumnAdapter<Pair<String, String>, String>,
    val videoPitchAnswerAdapter: ColumnAdapter<Pair<String, String>, String>
  )
}
