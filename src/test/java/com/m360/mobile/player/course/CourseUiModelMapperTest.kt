/*
 * Tests CourseUiModelMapper.getCourseUiModel through map, which fixes a program context with
 * session "s" and lets each test override the course, attempt, options and lock or playable flags.
 * The base course has four elements, e0 to e3, typed sheet, media, question and poll, each
 * labelled with a trailing newline, and it has three languages. attempt builds an attempt whose
 * last played element is e<n>, optionally answered on that element or marked finished. The tests
 * cover the unplayable cases, element reachability and icons, option chips, stats and languages.
 */
package com.m360.mobile.player.course

import android.app.Application
import com.m360.android.R
import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.attempt.core.entity.AttemptContext
import com.m360.mobile.attempt.core.entity.AttemptOptions
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement.Type
import com.m360.mobile.course.core.entity.CourseElementSummary
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.design.ModuleUiModel
import com.m360.mobile.design.OptionChipUiModel
import com.m360.mobile.player.course.ui.CourseUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.ui.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules the course screen rests on, as CourseUiModelMapper maps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseUiModelMapperTest {
    init {
        // Runs in init, so it happens before any test maps a course and its texts can resolve.
        Strings.init(RuntimeEnvironment.getApplication())
    }

    private val urlConfig = UrlConfig.Container(1)
    private val mapper = CourseUiModelMapper(CourseImageFactory(urlConfig), UserImageFactory(urlConfig), ExternalContentLabelMapper())
    private val types = listOf(Type.SHEET, Type.MEDIA, Type.QUESTION, Type.POLL)
    private val course = Course(
        Id("c"), "Course", "<p>Text</p>", types.mapIndexed { i, type -> CourseElementSummary(Id("e$i"), type, "E$i\n") },
        isScorm = false, isScormMobileFriendly = false, externalContent = null, stats = null, canBeOffline = true,
        currentLanguage = "sa", languages = listOf("sa", "fr", "en"),
    )

    private fun map(
        course: Course = this.course,
        attempt: Attempt? = null,
        options: AttemptOptions? = null,
        isLocked: Boolean = false,
        isPlayable: Boolean = true,
    ): ModuleUiModel.Course = mapper.getCourseUiModel(
        course, null, attempt, AttemptContext.Program(Id<Any>("s")), options, false, isLocked, isPlayable, false,
    )

    private fun attempt(lastPlayed: Int, answered: Boolean = false, finished: Boolean = false) = Attempt(
        Id("a"), null, Id("e$lastPlayed"), if (answered) listOf(Attempt.Answer(Id("e$lastPlayed"))) else emptyList(), finished,
    )

    @Test
    fun `unplayable SCORM wins over locked, and either hides the elements and the description`() {
        val scorm = course.copy(isScorm = true)
        // The course is both SCORM and locked; the SCORM message is the one shown.
        assertEquals("Not available on mobile", map(scorm, isLocked = true).module.unplayableMessage?.title)
        val locked = map(isLocked = true)
        assertEquals(
            ModuleUiModel.Course.Module.UnplayableMessage("Locked", "Finish the previous modules to unlock this one."),
            locked.module.unplayableMessage,
        )
        // Locked gives no elements, and both the element list and the regular module content are
        // hidden.
        assertEquals(Triple(emptyList<Any>(), false, false), Triple(locked.elements, locked.shouldShowElements, locked.module.showRegularModuleContent))
        val free = map(course.copy(isScormMobileFriendly = true, isScorm = true))
        assertNull(free.module.unplayableMessage)
        assertEquals(4 to true, free.elements.size to free.module.showRegularModuleContent)
        // A mobile-friendly SCORM course shows all four elements, and the second one, a media,
        // gets the SCORM icon.
        assertEquals(R.drawable.ic_course_element_scorm, free.elements[1].icon)
    }

    @Test
    fun `elements up to the last played are finished and only the next is reachable, an unanswered question doesn't count`() {
        fun states(attempt: Attempt?) = map(attempt = attempt).elements.map { it.isReachable to (it.icon == R.drawable.ic_course_element_finished) }
        // Each pair is (reachable, shows the finished icon).
        val (done, next, closed) = listOf(true to true, true to false, false to false)
        assertEquals(listOf(next, closed, closed, closed), states(null))
        // Last played e2 with no answer: e0 and e1 are finished and e2 is the one still reachable.
        // Once e2 is answered it counts as finished, and e3 becomes next. A finished attempt marks
        // all four finished even though its last played element is e0.
        assertEquals(listOf(done, done, next, closed), states(attempt(2)))
        assertEquals(listOf(done, done, done, next), states(attempt(2, answered = true)))
        assertEquals(listOf(done, done, done, done), states(attempt(0, finished = true)))
        val elements = map().elements
        assertEquals(listOf("E0", "E1", "E2", "E3"), elements.map { it.label })
        assertEquals(listOf("sheets", "medias", "questions", "polls"), elements.map { it.type })
        assertEquals(
            listOf(R.drawable.ic_course_element_sheet, R.drawable.ic_course_element_media, R.drawable.ic_course_element_question, R.drawable.ic_course_element_question),
            elements.map { it.icon },
        )
        // An attempt carrying its own element list is used instead of the course's four elements.
        val ownList = attempt(0).copy(elements = course.elements.take(1))
        assertEquals(1, map(attempt = ownList).elements.size)
    }

    @Test
    fun `option chips - score, attempts left, min and max time, each dropped when unlimited`() {
        // The score 80.4 is shown as "80", 5400 s becomes "Min. 1h30" and 600 s becomes "Max. 10
        // min".
        val chips = map(options = AttemptOptions(80.4, 2, 5400, 600)).module.options
        assertEquals(
            listOf(
                OptionChipUiModel(icon = R.drawable.ic_trophy, mainLabel = "80", secondaryLabel = "%"),
                OptionChipUiModel(mainLabel = "2", secondaryLabel = " attempts left"),
                OptionChipUiModel(icon = R.drawable.ic_clock, secondaryLabel = "Min. 1h30"),
                OptionChipUiModel(icon = R.drawable.ic_clock, secondaryLabel = "Max. 10 min"),
            ),
            chips,
        )
        assertEquals(
            listOf(OptionChipUiModel(secondaryLabel = "No attempt left", labelColor = 0xffeb4040)),
            map(options = AttemptOptions(0.0, 0, 0, Long.MAX_VALUE)).module.options,
        )
        // null attempts gives no attempts chip, so nothing is left.
        assertEquals(emptyList<OptionChipUiModel>(), map(options = AttemptOptions(0.0, null, 0, Long.MAX_VALUE)).module.options)
    }

    @Test
    fun `stats show hours and minutes, else seconds, the median score rounded, languages as shown`() {
        fun stats(medianTime: Double?, success: Double?) = map(course.copy(stats = Course.Stats(medianTime, success))).completionEstimation
        // 5_400_000 ms shows as "01:30" and 66.6 rounds to "67%". 45_000 ms shows as "45 s", and a
        // null success gives a null score.
        assertEquals(ModuleUiModel.Course.Stats("01:30", "67%"), stats(5_400_000.0, 66.6))
        assertEquals(ModuleUiModel.Course.Stats("45 s", null), stats(45_000.0, null))
        // Two whole hours, 7_200_000 ms, still show as "7200 s".
        assertEquals("7200 s", stats(7_200_000.0, 0.0)?.time)
        val mapped = map()
        // The course's "sa" appears as "AR"; the list comes out as AR, EN, FR and counts as
        // multi-language.
        assertEquals(Triple("AR", listOf("AR", "EN", "FR"), true), Triple(mapped.currentLanguage, mapped.languages, mapped.isMultiLangModule))
        // A course that can't be played is never shown as multi-language.
        assertEquals(false, map(isPlayable = false).isMultiLangModule)
        assertEquals("s" to "c", mapped.programSessionId to mapped.courseId)
    }
}
