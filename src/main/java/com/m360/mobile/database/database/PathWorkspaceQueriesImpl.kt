package com.m360.mobile.database.database

import com.m360.mobile.database.workspace.PathWorkspaceQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class PathWorkspaceQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathWorkspaceQueries
