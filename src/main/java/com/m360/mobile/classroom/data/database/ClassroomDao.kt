/*
 * Storage boundary for classrooms; SqlDelightClassroomDao implements it over M360Database.
 */
package com.m360.mobile.classroom.data.database

interface ClassroomDao
