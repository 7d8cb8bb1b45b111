package com.m360.android.forum.ui.forum.model

/** A row of the forum list. */
interface ForumItem {
    val id: String
}
