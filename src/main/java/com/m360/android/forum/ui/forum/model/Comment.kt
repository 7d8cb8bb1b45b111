/*
 * Holds one forum comment as a ForumItem, with its author, content, like state, optional dates,
 * company and group, and the replies under it.
 */
package com.m360.android.forum.ui.forum.model

import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.util.Timestamp
import org.joda.time.DateTime

/**
 * replies is mutable, and copy() copies it shallowly, so copies share one list.
 */
data class Comment(
    override val id: String,
    val author: Author,
    val postDate: DateTime? = null,
    val archiveDate: Timestamp? = null,
    val body: PostContent,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val likingUserIds: List<String> = emptyList(),
    val attachmentId: String? = null,
    val company: String? = null,
    val groupId: String? = null,
    val replies: MutableList<Reply> = mutableListOf()
) : ForumItem {

    data class Author(
        val id: String,
        val name: String?,
        val job: String?
    )
}
