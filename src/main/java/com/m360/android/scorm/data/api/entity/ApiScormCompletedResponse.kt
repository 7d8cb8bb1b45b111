/*
 * Body of the completion check: whether the attempt must be closed.
 */
package com.m360.android.scorm.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiScormCompletedResponse(val attemptMustBeClosed: Boolean)
