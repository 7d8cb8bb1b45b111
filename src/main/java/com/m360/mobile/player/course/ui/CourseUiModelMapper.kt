/*
 * Turns a course, an optional author, attempt and attempt options into the display model the
 * course screen renders. getContentUiModel wraps getCourseUiModel for the unlocked, playable case,
 * and getCourseUiModel assembles header, description, language, download and id fields while
 * handing elements, statistics and option chips to private helpers. Element progress comes from
 * the attempt's last played element and finished flag, so without an attempt nothing is finished
 * and only the first element is reachable. Locked courses, and SCORM courses not marked
 * mobile-friendly, get an unplayable message and an empty element list. All text and icons are
 * resolved by key through Strings and Drawables.
 */
package com.m360.mobile.player.course.ui

import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.attempt.core.entity.AttemptContext
import com.m360.mobile.attempt.core.entity.AttemptOptions
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.core.entity.CourseElementSummary
import com.m360.mobile.course.data.api.getApiName
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.design.CourseElementUiModel
import com.m360.mobile.design.ModuleUiModel
import com.m360.mobile.design.OptionChipUiModel
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CourseUiModelMapper(
    private val courseImageFactory: CourseImageFactory,
    private val userImageFactory: UserImageFactory,
    private val externalContentLabelMapper: ExternalContentLabelMapper
) {
    /**
     * Fixes isLocked to false and isPlayable to true, so this path never produces an unplayable
     * message for locking and keeps the multi-language flag open; the attempt id is null when
     * there is no attempt.
     */
    fun getContentUiModel(
        course: Course,
        author: User?,
        attempt: Attempt?,
        attemptContext: AttemptContext,
        attemptOptions: AttemptOptions?,
        isInOnlineSessionContext: Boolean,
        isCourseDownloaded: Boolean
    ): CourseUiModel.Content {
        return CourseUiModel.Content(
                attemptId = attempt?.id,
                attemptContext = attemptContext,
                course =
                getCourseUiModel(
                        course = course,
                        author = author,
                        attempt = attempt,
                        attemptContext = attemptContext,
                        attemptOptions = attemptOptions,
                        isInOnlineSessionContext = isInOnlineSessionContext,
                        isLocked = false,
                        isPlayable = true,
                        isCourseDownloaded = isCourseDownloaded
                )
        )
    }

    // Language code "sa" is displayed as "ar"
    private fun String.displayedLanguage(): String {
        return if (this == "sa") "ar" else this
    }

    fun getCourseUiModel(
        course: Course,
        author: User?,
        attempt: Attempt?,
        attemptContext: AttemptContext,
        attemptOptions: AttemptOptions?,
        isInOnlineSessionContext: Boolean,
        isLocked: Boolean,
        isPlayable: Boolean,
        isCourseDownloaded: Boolean
    ): ModuleUiModel.Course {
        val authorPortrait =
                author?.id?.let { userImageFactory.getPortrait(it) }
        // A blank description becomes null, which also turns showRegularModuleContent off below.
        val description = course.description.takeIf { it.isNotBlank() }
        // Elements recorded on the attempt take precedence over the course's own list.
        val elements = attempt?.elements ?: course.elements

        // When both this and isLocked hold, getUnplayableMessage reports the SCORM message, not
        // the locked one.
        val isUnplayableScorm = course.isScorm && !course.isScormMobileFriendly
        val unplayableMessage =
                getUnplayableMessage(
                        unplayableScorm = isUnplayableScorm,
                        isLocked = isLocked
                )
        // Drives both the emptied element list passed to mapElements and the flag exposed to the
        // UI, so the two stay consistent.
        val shouldShowElements = !isLocked && !isUnplayableScorm

        return ModuleUiModel.Course(
                module =
                ModuleUiModel.Course.Module(
                        image = courseImageFactory.getImage(course),
                        title = course.name.removeSuffix("\n"),
                        author = author?.name.orEmpty(),
                        avatars = listOfNotNull(authorPortrait),
                        options = attemptOptions?.let(::mapToUiModel) ?: emptyList(),
                        showRegularModuleContent = description != null && unplayableMessage == null,
                        unplayableMessage = unplayableMessage
                ),
                verticalImage = authorPortrait,
                description = description,
                externalPlatformLabel =
                course.externalContent?.externalPlatform?.let(externalContentLabelMapper::map),
                externalPlatformUrl = course.externalContent?.launchUrl,
                elements =
                mapElements(
                        elements = elements.takeIf { shouldShowElements } ?: emptyList(),
                        attempt = attempt,
                        courseId = course.id,
                        isScorm = course.isScorm
                ),
                completionEstimation = course.stats?.let { mapToUiModel(it) },
                isCourseDownloaded = course.canBeOffline && isCourseDownloaded && !isInOnlineSessionContext,
                isScorm = course.isScorm,
                shouldShowElements = shouldShowElements,
                currentLanguage = course.currentLanguage.displayedLanguage().uppercase(),
                isMultiLangModule = course.languages.isNotEmpty() && !isCourseDownloaded && isPlayable,
                languages =
                course.languages.map { it.displayedLanguage().uppercase() }.sorted(),
                shouldComeFromPathId = attempt == null,
                courseId = course.id.raw,
                attemptId = attempt?.id?.raw,
                programSessionId = (attemptContext as? AttemptContext.Program)?.programSessionId?.raw
        )
    }

    /**
     * Checks SCORM playability before locking, so at most one message is returned and null means
     * the course is playable.
     */
    private fun getUnplayableMessage(
        unplayableScorm: Boolean,
        isLocked: Boolean
    ): ModuleUiModel.Course.Module.UnplayableMessage? =
            if (unplayableScorm) {
                ModuleUiModel.Course.Module.UnplayableMessage(
                    title = Strings.get("unplayable_scorm_title"),
                    text = Strings.get("unplayable_scorm_text")
                )
            } else if (isLocked) {
                ModuleUiModel.Course.Module.UnplayableMessage(
                    title = Strings.get("locked_course_title"),
                    text = Strings.get("locked_course_text")
                )
            } else {
                null
            }

    /**
     * Elements up to indexOfLastElement count as finished and the one right after is the next
     * reachable; with no attempt or no matching id the index is -1, so nothing is finished and
     * only element 0 is reachable.
     */
    private fun mapElements(
        elements: List<CourseElementSummary>,
        attempt: Attempt?,
        courseId: Id<Course>,
        isScorm: Boolean
    ): List<CourseElementUiModel> {

        // An unanswered question or poll played last doesn't count as completed
        val indexOfLastElement =
                elements.indexOfFirst { it.id == attempt?.lastPlayedElementId }.let {
                    if (it >= 0) {
                        val lastElement = elements[it]
                        val lastElementAnswer =
                                attempt
                                        ?.answers
                                        ?.find { answer -> answer.courseElementId == lastElement.id }
                        val isQuestionOrPoll =
                                listOf(CourseElement.Type.QUESTION, CourseElement.Type.POLL)
                                        .contains(lastElement.type)

                        // Example: elements sheet, media, question with the question last played
                        // and no answer for it gives index 1, so sheet and media are finished and
                        // the question is reachable; if that question were element 0, the result
                        // is -1.
                        if (isQuestionOrPoll && lastElementAnswer == null) it - 1 else it
                    } else {
                        it
                    }
                }

        // A finished attempt marks every element finished and reachable regardless of the last
        // played index.
        val isAttemptFinished = attempt?.finished == true

        return elements.mapIndexed { i, element ->
            val isElementFinished = isAttemptFinished || indexOfLastElement >= i
            CourseElementUiModel(
                    id = element.id.raw,
                    icon =
                    Drawables.getRes(
                            icon =
                            when {
                                // The finished icon wins over the SCORM icon, which wins over the
                                // per-type icon.
                                isElementFinished ->
                                    "ic_course_element_finished"
                                isScorm -> "ic_course_element_scorm"
                                else -> element.type.getElementIcon()
                            }
                    ),
                    label = element.name.orEmpty().removeSuffix("\n"),
                    type = element.type.getApiName(),
                    courseId = courseId.raw,
                    isReachable = isElementFinished || i == indexOfLastElement + 1
            )
        }
    }

    /**
     * The when is exhaustive over the types listed: polls reuse the question icon and external
     * content reuses the media icon.
     */
    private fun CourseElement.Type.getElementIcon(): String {
        return when (this) {
            CourseElement.Type.SHEET -> "ic_course_element_sheet"
            CourseElement.Type.MEDIA -> "ic_course_element_media"
            CourseElement.Type.QUESTION -> "ic_course_element_question"
            CourseElement.Type.POLL -> "ic_course_element_question"
            CourseElement.Type.EXTERNAL_CONTENT -> "ic_course_element_media"
        }
    }

    /**
     * Either field stays null when its source value is null; success is rounded to a whole
     * percentage, for example 87.6 becomes "88%".
     */
    private fun mapToUiModel(stats: Course.Stats): ModuleUiModel.Course.Stats {
        return ModuleUiModel.Course.Stats(
                stats.medianTime?.toInt()?.toTimeString(),
                stats.success?.let {
                    val rounded = it.roundToInt()
                    "$rounded%"
                }
        )
    }

    // Receiver is a duration in milliseconds
    private fun Int.toTimeString(): String {
        // Example: 5400000 gives 1 hour and 30 minutes, shown as "01:30"; 45000 has 0 minutes, so
        // it falls through to the seconds template with 45.
        val hours = this / 3600000
        val minutes = (this % 3600000) / 60000
        return if (minutes > 0) {
            "${hours.toTimePartString()}:${minutes.toTimePartString()}"
        } else {
            Strings.format("seconds_template", this / 1000)
        }
    }

    private fun Int.toTimePartString(): String {
        // Pads single digits to two characters, for example 5 becomes "05"; values of 10 or more
        // are left as they are.
        return "${if (this < 10) "0" else ""}${this}"
    }

    /**
     * Builds up to four chips in a fixed order (minimum score, remaining attempts, minimum time,
     * maximum time) and drops those whose option is absent or not set.
     */
    private fun mapToUiModel(options: AttemptOptions): List<OptionChipUiModel> {
        return listOf(
            options.minScore.takeIf { it > 0 }?.let {
                OptionChipUiModel(
                    icon = Drawables.getRes("ic_trophy"),
                    mainLabel = it.roundToInt().toString(),
                    secondaryLabel = "%"
                )
            },
            options.remainingAttempts?.let {
                // Zero remaining attempts gets only a label with its own color, and no count; a
                // null count shows no chip at all.
                if (it == 0) {
                    OptionChipUiModel(
                        secondaryLabel = Strings.get("zero_remaining_attempts"),
                        labelColor = 0xffeb4040
                    )
                } else {
                    OptionChipUiModel(
                        mainLabel = it.toString(),
                        secondaryLabel = " ${Strings.get("remaining_attempts", it)}"
                    )
                }
            },
            options.minTime.takeIf { it > 0L }?.toDuration(DurationUnit.SECONDS)?.let {
                OptionChipUiModel(
                    icon = Drawables.getRes("ic_clock"),
                    secondaryLabel = Strings.format("min_time_option_prefix", TimeToTextMapper().getTimeString(it))
                )
            },
            options.maxTime.takeIf { it < Long.MAX_VALUE }?.toDuration(DurationUnit.SECONDS)?.let {
                OptionChipUiModel(
                    icon = Drawables.getRes("ic_clock"),
                    secondaryLabel = Strings.format("max_time_option_prefix", TimeToTextMapper().getTimeString(it))
                )
            }
        )
                .filterNotNull()
    }
}
