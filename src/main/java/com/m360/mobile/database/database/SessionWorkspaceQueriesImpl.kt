package com.m360.mobile.database.database

import com.m360.mobile.database.workspace.SessionWorkspaceQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class SessionWorkspaceQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SessionWorkspaceQueries
