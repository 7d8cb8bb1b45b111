/*
 * Holds one learner's tracking row for a path, with its progress and sync time.
 */
package com.m360.mobile.database.path

data class DbPathTracking(
  val pathId: String,
  val sessionId: String?,
  val learnerId: String,
  val status: String,
  val isEnrolled: Boolean,
  val isSelfEnrolled: Boolean,
  val progress: Long,
  val certificationUid: Long?,
  val syncedAt: Long,
)
