package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/** Serialized by constant name, which is also the path segment and query value. */
@Serializable
enum class ApiPostCollectionType {
    users, questions, medias, sheets, polls, programSessions, courses, groups, learningNeeds, responses, posts, projects;

    val apiString: String get() = name
}
