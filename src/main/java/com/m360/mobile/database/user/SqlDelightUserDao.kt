package com.m360.mobile.database.user

import com.m360.mobile.database.M360Database
import com.m360.mobile.user.data.UserDao

internal class SqlDelightUserDao(private val database: M360Database) : UserDao
