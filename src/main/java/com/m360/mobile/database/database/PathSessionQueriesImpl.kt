/*
 * Implements PathSessionQueries over the driver with no statements, so only TransacterImpl's
 * transaction methods are offered.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.PathSessionQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class PathSessionQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathSessionQueries
