/*
 * Module-internal AttemptOptionsDao backed by M360Database, adding no members of its own.
 */
package com.m360.mobile.database.attempt

import com.m360.mobile.database.M360Database
import com.m360.mobile.attempt.data.database.AttemptOptionsDao

internal class SqlDelightAttemptDao(private val database: M360Database) : AttemptOptionsDao
