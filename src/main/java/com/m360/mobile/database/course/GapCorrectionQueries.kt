/*
 * Gap rows of a fill-the-gaps correction, keyed by the question id that SqlDelightCorrectionDao
 * passes as courseElementId.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface GapCorrectionQueries : Transacter {
  /** In gap order. */
  fun <T : Any> getAll(courseElementId: String, mapper: (solution: String?, alternativeSolutions: List<String>) -> T): Query<T>

  fun insert(courseElementId: String, gapIndex: Long?, solution: String?, alternativeSolutions: List<String>)
}
