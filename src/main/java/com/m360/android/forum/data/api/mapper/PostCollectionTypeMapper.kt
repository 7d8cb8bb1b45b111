/*
 * Translates post collection types between their API and domain enums, maps domain types onward to
 * analytics message origins, and derives a collection type from a course element type. Each
 * translation is an exhaustive when without an else branch, so adding an enum constant stops
 * compilation until every mapping here handles it. toModel and toApi mirror each other one to one,
 * so a value survives a round trip unchanged.
 */
package com.m360.android.forum.data.api.mapper

import com.m360.android.core.amplitude.model.PostMessageOrigin
import com.m360.android.forum.data.api.entity.ApiPostCollectionType
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.forum.core.entity.PostCollectionType

fun ApiPostCollectionType.toModel(): PostCollectionType = when (this) {
    ApiPostCollectionType.users -> PostCollectionType.Users
    ApiPostCollectionType.questions -> PostCollectionType.Questions
    ApiPostCollectionType.medias -> PostCollectionType.Medias
    ApiPostCollectionType.sheets -> PostCollectionType.Sheets
    ApiPostCollectionType.polls -> PostCollectionType.Polls
    // The domain constant is singular (ProgramSession) while the API constant is plural
    // (programSessions).
    ApiPostCollectionType.programSessions -> PostCollectionType.ProgramSession
    ApiPostCollectionType.courses -> PostCollectionType.Courses
    ApiPostCollectionType.groups -> PostCollectionType.Groups
    ApiPostCollectionType.learningNeeds -> PostCollectionType.LearningNeeds
    ApiPostCollectionType.responses -> PostCollectionType.Responses
    ApiPostCollectionType.posts -> PostCollectionType.Posts
    ApiPostCollectionType.projects -> PostCollectionType.Projects
}

fun PostCollectionType.toApi(): ApiPostCollectionType = when (this) {
    PostCollectionType.Users -> ApiPostCollectionType.users
    PostCollectionType.Questions -> ApiPostCollectionType.questions
    PostCollectionType.Medias -> ApiPostCollectionType.medias
    PostCollectionType.Sheets -> ApiPostCollectionType.sheets
    PostCollectionType.Polls -> ApiPostCollectionType.polls
    PostCollectionType.ProgramSession -> ApiPostCollectionType.programSessions
    PostCollectionType.Courses -> ApiPostCollectionType.courses
    PostCollectionType.Groups -> ApiPostCollectionType.groups
    PostCollectionType.LearningNeeds -> ApiPostCollectionType.learningNeeds
    PostCollectionType.Responses -> ApiPostCollectionType.responses
    PostCollectionType.Posts -> ApiPostCollectionType.posts
    PostCollectionType.Projects -> ApiPostCollectionType.projects
}

/**
 * Only users, program sessions and groups get their own origin; every other collection type, posts
 * and responses included, reports FORUM.
 */
fun PostCollectionType.toPostMessageOrigin(): PostMessageOrigin = when (this) {
    PostCollectionType.Users -> PostMessageOrigin.USER
    PostCollectionType.Questions, PostCollectionType.Medias, PostCollectionType.Sheets,
    PostCollectionType.Polls, PostCollectionType.Courses, PostCollectionType.LearningNeeds,
    PostCollectionType.Responses, PostCollectionType.Posts, PostCollectionType.Projects ->
        PostMessageOrigin.FORUM
    PostCollectionType.ProgramSession -> PostMessageOrigin.PROGRAM
    PostCollectionType.Groups -> PostMessageOrigin.GROUP
}

/**
 * Only the four course element types that have a matching collection map; for example SHEET
 * becomes Sheets.
 */
fun CourseElement.Type.toPostCollectionType(): PostCollectionType = when (this) {
    CourseElement.Type.MEDIA -> PostCollectionType.Medias
    CourseElement.Type.SHEET -> PostCollectionType.Sheets
    CourseElement.Type.QUESTION -> PostCollectionType.Questions
    CourseElement.Type.POLL -> PostCollectionType.Polls
    // EXTERNAL_CONTENT has no collection, so callers must keep it out or catch
    // IllegalArgumentException.
    CourseElement.Type.EXTERNAL_CONTENT -> throw IllegalArgumentException("Can't write post to external content")
}
