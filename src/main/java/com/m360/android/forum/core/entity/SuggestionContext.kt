/*
 * Holds the target and optional course or program session used to scope mention suggestions.
 */
package com.m360.android.forum.core.entity

import com.m360.mobile.forum.core.entity.PostCollectionType

data class SuggestionContext(
    val targetId: String,
    val targetCollection: PostCollectionType,
    val courseId: String?,
    val programSessionId: String?,
)
