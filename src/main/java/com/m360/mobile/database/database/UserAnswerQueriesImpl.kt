/*
 * Implements UserAnswerQueries with only the transaction support TransacterImpl provides over the
 * given driver.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.attempt.UserAnswerQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class UserAnswerQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserAnswerQueries
