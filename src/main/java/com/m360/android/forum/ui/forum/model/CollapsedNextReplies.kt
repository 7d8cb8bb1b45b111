package com.m360.android.forum.ui.forum.model

/** Stands for the count replies of a comment hidden after the shown ones. */
data class CollapsedNextReplies(val commentId: String, val count: Int) : ForumItem {
    override val id get() = "$commentId/next"
}
