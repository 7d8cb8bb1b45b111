/*
 * Storage boundary for attempts; it declares no members to implement.
 */
package com.m360.mobile.attempt.data.database

interface AttemptDao
