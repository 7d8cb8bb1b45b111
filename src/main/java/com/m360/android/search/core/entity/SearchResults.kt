/*
 * Holds a search answer split by category: one list per category, plus counts with a number for
 * each category, kept apart from the lists. Colleagues come back as plain User entities; the other
 * categories have their own small result types.
 */
package com.m360.android.search.core.entity

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.user.core.entity.User

data class SearchResults(
    val counts: SearchResultsCount,
    val programs: List<SearchResultsProgram>,
    val paths: List<SearchResultsPath>,
    val courses: List<SearchResultsCourse>,
    val colleagues: List<User>,
    val groups: List<SearchResultsGroup>,
    val activities: List<SearchResultsActivity>,
)

/**
 * One count per category, matching the lists in SearchResults.
 */
data class SearchResultsCount(
    val programsCount: Int,
    val pathsCount: Int,
    val coursesCount: Int,
    val colleaguesCount: Int,
    val groupsCount: Int,
    val activitiesCount: Int,
)

/**
 * title and author may be null; progress is always present.
 */
data class SearchResultsProgram(val id: String, val title: String?, val author: User?, val progress: Progress)

data class SearchResultsPath(
    val id: String,
    val title: String,
    val cover: String?,
    val author: User?,
    val progress: Progress,
    val hasCertificate: Boolean,
)

data class SearchResultsCourse(
    val id: String,
    val title: String?,
    val author: User?,
    val trainingProgress: Progress,
    val isMobileFriendly: Boolean,
    val externalContent: Course.ExternalContent?,
)

/**
 * users may be null, while nbUsers is always present.
 */
data class SearchResultsGroup(val id: String, val title: String?, val users: List<String>?, val nbUsers: Int)

data class SearchResultsActivity(val id: String, val title: String, val courseId: String, val type: CourseElement.Type)
