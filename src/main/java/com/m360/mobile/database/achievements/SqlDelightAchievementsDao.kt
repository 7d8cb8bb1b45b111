/*
 * Module-internal AchievementsDao backed by M360Database, adding no members of its own.
 */
package com.m360.mobile.database.achievements

import com.m360.mobile.database.M360Database
import com.m360.mobile.achievements.data.database.AchievementsDao

internal class SqlDelightAchievementsDao(private val database: M360Database) : AchievementsDao
