package com.m360.android.forum.core.entity

/** betterGroupId is null when the group should stay as it is. */
data class BetterGroupUpdate(
    val betterGroupId: String? = null,
    val disabledMentions: Set<String> = emptySet(),
)
