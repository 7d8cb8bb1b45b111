package com.m360.mobile.database.course

import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.database.M360Database

internal class SqlDelightCourseDao(
    private val database: M360Database,
    private val realmCourseDao: CourseDao,
) : CourseDao
