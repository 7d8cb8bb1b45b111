/*
 * Forum response: the posts, plus bestGroup, which is null when the field is missing.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiElementForum(
    val bestGroup: ApiBestGroupForPublishing? = null,
    val posts: List<ApiPost>,
)
