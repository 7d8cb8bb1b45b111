/*
 * Turns a raw search response, plus lookup maps fetched beforehand, into the domain SearchResults
 * used by the search screen. map builds the counts first and then converts each category in turn.
 * Programs and paths are looked up by id with getValue, so the caller must provide an entry for
 * every program and path id in the response, or a NoSuchElementException is thrown. Authors and
 * colleagues are resolved through usersMap: a missing author becomes null, and a colleague who is
 * not in the map is left out. Activities that lack required fields are also dropped.
 */
package com.m360.android.search.data.api.mapper

import com.m360.android.core.program.core.entity.SummarizedProgram
import com.m360.android.core.program.data.mapper.ProgressFactory
import com.m360.android.search.core.entity.SearchResults
import com.m360.android.search.core.entity.SearchResultsActivity
import com.m360.android.search.core.entity.SearchResultsCount
import com.m360.android.search.core.entity.SearchResultsCourse
import com.m360.android.search.core.entity.SearchResultsGroup
import com.m360.android.search.core.entity.SearchResultsPath
import com.m360.android.search.core.entity.SearchResultsProgram
import com.m360.android.search.data.api.entity.ApiSearchResultActivity
import com.m360.android.search.data.api.entity.ApiSearchResultCourse
import com.m360.android.search.data.api.entity.ApiSearchResultGroup
import com.m360.android.search.data.api.entity.ApiSearchResultProgram
import com.m360.android.search.data.api.entity.ApiSearchResults
import com.m360.android.search.data.api.entity.ApiSearchResultsCount
import com.m360.mobile.course.data.api.toCourseElementType
import com.m360.mobile.course.data.toModel
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.training.data.api.toTrainingProgress
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import javax.inject.Inject

class SearchResultsMapper @Inject constructor() {

    /**
     * The order of each list follows the order in apiResults. The counts come from the response's
     * own count block and are not recomputed from the list sizes, so the two can differ.
     */
    fun map(
        apiResults: ApiSearchResults,
        programsMap: Map<String, SummarizedProgram>,
        paths: Map<String, Path>,
        pathTrackings: Map<String, PathTracking>,
        usersMap: Map<Id<User>, User>,
    ): SearchResults {
        // A null count block gives zero for all six figures.
        val resultsCount = getResultsCount(apiResults.count)
        return SearchResults(
            counts = resultsCount,
            programs = apiResults.programSessions.map { program ->
                val author = getAuthor(programsMap, usersMap, program)
                mapProgram(program, author)
            },
            paths = apiResults.paths.map { path ->
                val fullPath = paths.getValue(path._id)
                // Both paths and pathTrackings are keyed by the raw path id and must contain every
                // path in the response.
                val pathTracking = pathTrackings.getValue(path._id)
                // A null author id, or an id that is not in usersMap, leaves the author null.
                mapPath(fullPath, pathTracking, path.author?.toId<User>()?.let { usersMap[it] })
            },
            courses = apiResults.courses.map { course ->
                mapCourse(course, course.author?.toId<User>()?.let { usersMap[it] })
            },
            colleagues = apiResults.users.mapNotNull { encodedUser ->
                usersMap[encodedUser._id.toId()]
            },
            groups = apiResults.groups.map { group -> mapGroups(group) },
            activities = apiResults.activities.mapNotNull { activity -> mapActivities(activity) },
        )
    }

    /**
     * If count is null, or one of its fields is null, that figure falls back to 0.
     */
    private fun getResultsCount(count: ApiSearchResultsCount?) =
        SearchResultsCount(
            programsCount = count?.programSessions ?: 0,
            pathsCount = count?.paths ?: 0,
            coursesCount = count?.courses ?: 0,
            colleaguesCount = count?.users ?: 0,
            groupsCount = count?.groups ?: 0,
            activitiesCount = count?.activities ?: 0,
        )

    private fun mapProgram(program: ApiSearchResultProgram, author: User?) =
        SearchResultsProgram(
            id = program._id,
            title = program.name,
            author = author,
            progress = ProgressFactory.newInstanceFromProgram(
                program.userSessionProgress,
            ),
        )

    /**
     * The author id comes from the summarized program, not from the search hit itself. A missing
     * program throws, while a missing user returns null.
     */
    private fun getAuthor(
        programsMap: Map<String, SummarizedProgram>,
        usersMap: Map<Id<User>, User>,
        program: ApiSearchResultProgram,
    ) = usersMap[programsMap.getValue(program._id).authorId.toId()]

    /**
     * Title, cover and certificate flag come from the full Path, not from the search hit.
     * hasCertificate is true only when an outline id is set.
     */
    private fun mapPath(
        path: Path,
        pathTracking: PathTracking,
        author: User?,
    ) = SearchResultsPath(
        id = path.id.raw,
        title = path.translations.default.name,
        cover = path.libraryImage,
        author = author,
        progress = pathTracking.trainingProgress,
        hasCertificate = path.certificateOutlineId != null,
    )

    /**
     * A null externalContent stays null. Otherwise it is converted with toModel.
     */
    private fun mapCourse(course: ApiSearchResultCourse, author: User?) =
        SearchResultsCourse(
            id = course._id,
            title = course.name,
            author = author,
            trainingProgress = toTrainingProgress(course.userCourseProgress),
            isMobileFriendly = course.mobileFriendly,
            externalContent = course.externalContent?.toModel(),
        )

    private fun mapGroups(group: ApiSearchResultGroup) =
        SearchResultsGroup(
            id = group._id,
            title = group.name,
            users = group.users,
            nbUsers = group.nbUsers,
        )

    // Activities missing a name, a course or a collection are dropped.
    private fun mapActivities(activity: ApiSearchResultActivity): SearchResultsActivity? =
        if (activity.name != null && activity.courseId != null && activity.collection != null) {
            // Inside this branch, name, courseId and collection are smart-cast to non-null. type
            // is derived from the collection's name.
            SearchResultsActivity(
                id = activity._id,
                title = activity.name,
                courseId = activity.courseId,
                type = activity.collection.name.toCourseElementType(),
            )
        } else {
            null
        }
}
