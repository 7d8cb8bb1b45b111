/*
 * A reply row of the forum list, tied to its comment by commentId; only id, commentId, body and
 * author are required, and the like fields default to no likes.
 */
package com.m360.android.forum.ui.forum.model

import com.m360.mobile.forum.core.entity.PostContent
import org.joda.time.DateTime

data class Reply(
    override val id: String,
    val commentId: String,
    val body: PostContent,
    val author: Author,
    val company: String? = null,
    val postDate: DateTime? = null,
    val likeCount: Int = 0,
    val liked: Boolean = false,
    val likingUserIds: List<String> = emptyList(),
    val attachmentId: String? = null,
) : ForumItem {

    data class Author(
        val id: String,
        val name: String?,
    )
}
