package com.m360.android.forum.ui.forum.model

/** Stands for the count replies of a comment hidden before the shown ones. */
data class CollapsedPreviousReplies(val commentId: String, val count: Int) : ForumItem {
    override val id get() = "$commentId/previous"
}
