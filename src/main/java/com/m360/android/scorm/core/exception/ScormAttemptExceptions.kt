/*
 * Wrap a failed read or update of an attempt, keeping the cause.
 */
package com.m360.android.scorm.core.exception

class GetScormAttemptException(cause: Throwable) : Exception(cause)

class UpdateScormAttemptException(cause: Throwable) : Exception(cause)
