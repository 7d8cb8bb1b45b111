/*
 * Backs ProgramDao with the app database; the class declares no members.
 */
package com.m360.mobile.database.program

import com.m360.mobile.database.M360Database
import com.m360.mobile.program.data.database.ProgramDao

internal class SqlDelightProgramDao(private val database: M360Database) : ProgramDao
