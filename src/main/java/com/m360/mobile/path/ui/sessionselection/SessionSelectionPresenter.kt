package com.m360.mobile.path.ui.sessionselection

import com.m360.mobile.classroom.core.entity.ClassroomSlots
import com.m360.mobile.classroom.ui.SessionSummaryUiModel
import com.m360.mobile.path.core.entity.PathSessionWithClassrooms
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.isInSameDayAs
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatLongDate
import com.m360.mobile.util.ui.formatMediumDate
import com.m360.mobile.util.ui.formatShortDate
import com.m360.mobile.util.ui.formatShortTime

/**
 * Content built here always starts with isRefreshing set to false.
 */
private fun List<PathSessionWithClassrooms>.toUiModel(lang: String) =
    SessionSelectionUiModel.Content(map { it.toUiModel(lang) }, isRefreshing = false)

/**
 * Throws if the session has no translation for lang; a null title shows as empty. The started flag
 * is compared against the clock only at mapping time, so it stays fixed until the list is mapped
 * again.
 */
private fun PathSessionWithClassrooms.toUiModel(lang: String) =
    SessionSelectionUiModel.Content.Session(
        id = session.id,
        summary = SessionSummaryUiModel(
            session.translations[lang]!!.title.orEmpty(),
            session.startDate <= Timestamp.now(),
            TimeToTextMapper().getDurationText(session.startDate, DurationTextMode.Medium),
            (session.startDate to session.endDate).mapSessionDates()
        ),
        classrooms = classrooms.map { it.toUiModel() },
    )

private fun ClassroomSlots.toUiModel() =
    SessionSelectionUiModel.Content.Session.Classroom(
        id = classroomId,
        title = name,
        slots = slots.map { it.toSlotUiModel() }
    )

private fun ClassroomSlots.Slot.toSlotUiModel() =
    SessionSelectionUiModel.Content.Session.Classroom.Slot(
        date = (startDate to endDate).mapClassroomDates(),
        time = (startDate to endDate).mapClassroomTimes(),
        address = location,
        isAvailable = !isFull,
    )

/**
 * A session with no end date falls back to the start-only string.
 */
private fun Pair<Timestamp, Timestamp?>.mapSessionDates() = second?.let { end ->
    Strings.format("paths_sessionStartEnd", first.formatMediumDate(), end.formatMediumDate())
} ?: Strings.format("paths_sessionStartOnly", first.formatMediumDate())

/**
 * A slot within one day shows a single long date; one spanning days shows a range of short dates.
 */
private fun Pair<Timestamp, Timestamp>.mapClassroomDates(): String {
    val (start, end) = this
    return if (start.isInSameDayAs(end)) start.formatLongDate()
    else Strings.format(
        "session_selection_classroom_dates",
        start.formatShortDate(),
        end.formatShortDate()
    )
}

private fun Pair<Timestamp, Timestamp>.mapClassroomTimes(): String {
    val (start, end) = this
    return Strings.format(
        "session_selection_classroom_times",
        start.formatShortTime(),
        end.formatShortTime()
    )
}
