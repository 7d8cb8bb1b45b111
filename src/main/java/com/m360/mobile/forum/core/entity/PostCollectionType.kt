package com.m360.mobile.forum.core.entity

/** The kind of element a forum belongs to. */
enum class PostCollectionType {
    Users, Questions, Medias, Sheets, Polls, ProgramSession, Courses, Groups, LearningNeeds, Responses, Posts, Projects
}
