package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/** The mentioned groups and users, each flagged disabled when the post's group can't reach it. */
@Serializable
data class ApiBetterGroupResponse(
    val betterGroup: String? = null,
    val groups: List<ApiMention>,
    val users: List<ApiMention>,
)
