/*
 * One correction row per question; SqlDelightCorrectionDao fills at most one answer column per row
 * and reads the kind back from which one is set.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CorrectionQueries : Transacter {
  /**
   * The mapper receives the columns in this order, and the DAO's lambda names them positionally to
   * match, so reordering them here would mislabel answers.
   */
  fun <T : Any> get(questionId: String, mapper: (
    explanation: String,
    trueFalseCorrection: Boolean?,
    areaCorrection: List<String>?,
    multichoiceCorrection: List<String>?,
    linkerCorrection: List<String>?,
    orderCorrection: List<String>?,
  ) -> T): Query<T>

  fun insert(
    questionId: String,
    explanation: String,
    trueFalseCorrection: Boolean?,
    areaCorrection: List<String>?,
    multichoiceCorrection: List<String>?,
    linkerCorrection: List<String>?,
    orderCorrection: List<String>?,
    syncedAt: Long,
  )

  /** Its gap corrections go with it (ON DELETE CASCADE). */
  fun delete(questionId: String)
}
