package com.m360.mobile.achievements.core.entity

import kotlinx.serialization.Serializable

/** How many times the user did what the achievement counts. */
@Serializable
data class Achievement(val type: Type, val count: Int) {
    enum class Type { REACTIONS_GIVEN, REPLIES_GIVEN }
}
