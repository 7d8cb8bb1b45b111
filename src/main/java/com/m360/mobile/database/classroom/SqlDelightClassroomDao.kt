/*
 * Module-internal ClassroomDao backed by M360Database, adding no members of its own.
 */
package com.m360.mobile.database.classroom

import com.m360.mobile.database.M360Database
import com.m360.mobile.classroom.data.database.ClassroomDao

internal class SqlDelightClassroomDao(private val database: M360Database) : ClassroomDao
