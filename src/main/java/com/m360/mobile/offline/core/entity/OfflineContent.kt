/*
 * Describes one stored offline item: its id, its kind, dependency ids grouped by kind, and the
 * users who downloaded it.
 */
package com.m360.mobile.offline.core.entity

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

public data class OfflineContent(
    val id: String,
    val type: Type,
    val dependencies: Map<Type, List<String>>,
    val downloadedBy: List<Id<User>>,
) {
    public enum class Type { PATH, PROGRAM, COURSE, ELEMENT }
}
