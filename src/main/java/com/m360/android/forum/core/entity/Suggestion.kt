/*
 * One mention candidate; CreatePostActivity offers only selectable ones, and isGroup tells groups
 * from users.
 */
package com.m360.android.forum.core.entity

data class Suggestion(
    val id: String,
    val name: String,
    val selectable: Boolean,
    val isGroup: Boolean,
)
