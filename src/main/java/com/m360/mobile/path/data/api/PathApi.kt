/*
 * Calls the backend for a path, a user's tracking of it and its courses, and holds the
 * serializable shapes of those replies with toEntity mappers into core entities. Each call decodes
 * the body into its Api class and wraps it in Either. Mapping is left to callers such as
 * NetworkPathRepository.
 */
package com.m360.mobile.path.data.api

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.core.entity.CourseElementSummary
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.path.core.entity.Translations
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.Serializable

class PathApi(private val client: HttpClient) {
    suspend fun getPath(id: String): Either<ApiPath, Throwable> = request("paths/$id")

    suspend fun getPathTracking(id: String, userId: String): Either<ApiPathTracking, Throwable> =
        request("paths/$id/trackings/$userId")

    suspend fun getPathCourses(id: String): Either<List<ApiCourse>, Throwable> = request("paths/$id/courses")

    /**
     * reified T lets body decode the requested type, and any Throwable from sending or decoding
     * becomes Failure.
     */
    private suspend inline fun <reified T> request(path: String): Either<T, Throwable> = try {
        Success(client.get(path).body<T>())
    } catch (e: Throwable) {
        Failure(e)
    }
}

@Serializable
data class ApiPath(
    val _id: String,
    val companyId: String,
    val authorId: String,
    val defaultLanguage: String,
    val translations: Map<String, ApiPathTranslation>,
    val libraryImage: String? = null,
    val certificateOutlineId: String? = null,
) {
    /**
     * The default translation is the entry under defaultLanguage. getValue throws
     * NoSuchElementException when there is no such entry, outside the Either that request built.
     */
    fun toEntity() = Path(
        id = _id.toId(),
        companyId = companyId.toId(),
        authorId = authorId.toId(),
        translations = translations.mapValues { (_, it) -> Path.Localized(it.name, it.description) }
            .let { Translations(it.getValue(defaultLanguage), it) },
        libraryImage = libraryImage,
        certificateOutlineId = certificateOutlineId,
    )
}

@Serializable
data class ApiPathTranslation(val name: String, val description: String = "")

/**
 * An absent steps list or progress reads as empty or 0, and progress becomes Progress.percent
 * unchanged.
 */
@Serializable
data class ApiPathTracking(val steps: List<ApiStep> = emptyList(), val progress: Int = 0) {
    fun toEntity() = PathTracking(steps.map { PathTracking.StepTracking(PathTracking.StepTracking.Step(it.stepId, it.remainingAttempts)) }, Progress(progress))
}

@Serializable
data class ApiStep(val stepId: String, val remainingAttempts: Int? = null)

/**
 * language becomes currentLanguage, and absent optional fields read as their defaults, such as
 * false for the flags.
 */
@Serializable
data class ApiCourse(
    val _id: String,
    val name: String,
    val description: String = "",
    val elements: List<ApiCourseElement> = emptyList(),
    val isScorm: Boolean = false,
    val isScormMobileFriendly: Boolean = false,
    val canBeOffline: Boolean = false,
    val language: String,
    val languages: List<String> = emptyList(),
) {
    /**
     * externalContent and stats are always null here. An element type with no CourseElement.Type
     * of that name makes valueOf throw IllegalArgumentException.
     */
    fun toEntity() = Course(
        id = _id.toId(),
        name = name,
        description = description,
        elements = elements.map { CourseElementSummary(it._id.toId(), CourseElement.Type.valueOf(it.type), it.name) },
        isScorm = isScorm,
        isScormMobileFriendly = isScormMobileFriendly,
        externalContent = null,
        stats = null,
        canBeOffline = canBeOffline,
        currentLanguage = language,
        languages = languages,
    )
}

/** type is a CourseElement.Type name, e.g. "SHEET". */
@Serializable
data class ApiCourseElement(val _id: String, val type: String, val name: String? = null)
