/*
 * Storage boundary for achievements; SqlDelightAchievementsDao implements it over M360Database.
 */
package com.m360.mobile.achievements.data.database

interface AchievementsDao
