/*
 * Loads a path's sessions from the repository and publishes them as a Loading, Content or Error
 * state on a StateFlow, while taps emit navigation to slot selection on a SharedFlow. The private
 * extension functions below map each session, its classrooms and their slots to display strings.
 * start must run first, because the other entry points read the path id it stores.
 */
package com.m360.mobile.path.ui.sessionselection

import com.m360.mobile.classroom.core.entity.ClassroomSlots
import com.m360.mobile.classroom.ui.SessionSummaryUiModel
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.path.core.boundary.PathSessionRepository
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.path.core.entity.PathSessionWithClassrooms
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.util.Id
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.isInSameDayAs
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatLongDate
import com.m360.mobile.util.ui.formatMediumDate
import com.m360.mobile.util.ui.formatShortDate
import com.m360.mobile.util.ui.formatShortTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The sessions of a path, in the device language (else each one's first translation); tapping one goes on to its classroom slots. */
class SessionSelectionPresenter(
    uiScope: CoroutineScope,
    private val repository: PathSessionRepository,
    private val localeRepository: LocaleRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : CoroutineScope by uiScope {
    /**
     * Set only by start; reading it before then, through onRestart, onRefresh or onSessionTap,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pathId: String

    private val _uiModel = MutableStateFlow<SessionSelectionUiModel>(SessionSelectionUiModel.Loading)
    val uiModel: StateFlow<SessionSelectionUiModel> = _uiModel

    /**
     * This flow has no replay, so a navigation event emitted while nothing is collecting is
     * dropped rather than kept for later collectors.
     */
    private val _pathNavigation = MutableSharedFlow<PathNavigation>()
    val pathNavigation: SharedFlow<PathNavigation> = _pathNavigation

    fun start(pathId: String) {
        this.pathId = pathId
        onRestart()
    }

    fun onRestart() {
        _uiModel.value = SessionSelectionUiModel.Loading
        load()
    }

    fun onRefresh() {
        // Only Content gets the refreshing flag; from Loading or Error the state stays as it is
        // until the reload finishes. The new Content built by load sets the flag back to false.
        _uiModel.update { if (it is SessionSelectionUiModel.Content) it.copy(isRefreshing = true) else it }
        load()
    }

    fun onSessionTap(id: Id<PathSession>) {
        launch { _pathNavigation.emit(PathNavigation.NavigateToSlotSelection(pathId, id.raw)) }
    }

    /**
     * Replaces the whole state with the outcome: a successful list becomes Content in the current
     * language, and a failure is converted to an M360 error and mapped to Error.
     */
    private fun load() = launch {
        _uiModel.value = repository.getPathSessions(pathId)
            .map<SessionSelectionUiModel> { it.toUiModel(localeRepository.currentLanguage) }
            .getOrElse { SessionSelectionUiModel.Error(errorUiModelMapper.mapError(it.toM360Error())) }
    }
}

/**
 * For each session, the device language is used when its translations contain it, else the first
 * key. For example, with lang "fr" and keys en and de, English is shown. A session with no
 * translations makes first() throw NoSuchElementException.
 */
private fun List<PathSessionWithClassrooms>.toUiModel(lang: String) =
    SessionSelectionUiModel.Content(map { it.toUiModel(lang.takeIf(it.session.translations::containsKey) ?: it.session.translations.keys.first()) }, isRefreshing = false)

/**
 * The !! holds because lang was picked from this session's own translation keys. The started flag
 * is true once startDate is at or before now.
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
 * With no end date, only the start is shown, through the start-only string.
 */
private fun Pair<Timestamp, Timestamp?>.mapSessionDates() = second?.let { end ->
    Strings.format("paths_sessionStartEnd", first.formatMediumDate(), end.formatMediumDate())
} ?: Strings.format("paths_sessionStartOnly", first.formatMediumDate())

/**
 * A slot within one day shows its start as a long date, while a slot spanning several days shows
 * both ends as short dates.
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
