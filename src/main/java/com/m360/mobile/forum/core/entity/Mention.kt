package com.m360.mobile.forum.core.entity

import java.io.Serializable

/** A mentioned user or group; disabled when the post's group can't reach it. Serializable to travel in intents. */
data class Mention(
    val id: String,
    val isGroup: Boolean,
    val disabled: Boolean,
) : Serializable
