package com.m360.mobile.reactions.core.entity

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/** A kind of reaction to an element, who reacted so, and whether the signed-in user did. */
data class Reaction(val type: String, val userIds: List<Id<User>>, val isSelected: Boolean)
