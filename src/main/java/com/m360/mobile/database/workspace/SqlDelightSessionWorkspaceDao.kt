package com.m360.mobile.database.workspace

import com.m360.mobile.database.M360Database
import com.m360.mobile.workspace.data.SessionWorkspaceDao

internal class SqlDelightSessionWorkspaceDao(private val database: M360Database) : SessionWorkspaceDao
