/*
 * A marker interface for program storage, declaring no members.
 */
package com.m360.mobile.program.data.database

interface ProgramDao
