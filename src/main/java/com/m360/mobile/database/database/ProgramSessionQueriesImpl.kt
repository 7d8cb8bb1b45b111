/*
 * Binds ProgramSessionQueries to the driver; with no statements declared, only inherited
 * transaction support is available.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.program.ProgramSessionQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class ProgramSessionQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ProgramSessionQueries
