/*
 * Drives a classroom slot selection screen through a state flow that starts at Loading. start
 * stores the path and session ids and loads the slots. A successful load maps to content whose
 * register taps call onRegisterTap, and a failed load maps to an Error. Enrolment then reloads the
 * slots, and onRefresh reuses the same load. onDone emits a back-to-path event, and all work runs
 * in the injected UI scope.
 */
package com.m360.mobile.classroom.ui.slotselection

import com.m360.mobile.classroom.core.entity.Classroom
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.classroom.core.interactor.GetClassroomSlotsInteractor
import com.m360.mobile.classroom.core.interactor.SelfEnrollInteractor
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.util.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SlotSelectionPresenter(
    uiScope: CoroutineScope,
    private val getClassroomSlots: GetClassroomSlotsInteractor,
    private val selfEnroll: SelfEnrollInteractor,
    private val errorUiModelMapper: ErrorUiModelMapper,
) : CoroutineScope by uiScope {

    /**
     * Only onDone reads this. Like pathSessionId it is lateinit, so any call that reads it before
     * start throws.
     */
    private lateinit var pathId: String
    private lateinit var pathSessionId: String

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _pathNavigation = MutableSharedFlow<PathNavigation>()
    val pathNavigation: SharedFlow<PathNavigation> = _pathNavigation

    private val _uiModel = MutableStateFlow<SlotSelectionUiModel>(SlotSelectionUiModel.Loading)
    val uiModel: StateFlow<SlotSelectionUiModel> = _uiModel

    fun start(pathId: String, pathSessionId: String) {
        this.pathId = pathId
        this.pathSessionId = pathSessionId
        // Reset first so that a repeated start shows Loading while the slots for the new ids load.
        _uiModel.update { SlotSelectionUiModel.Loading }
        launch {
            _uiModel.update { fetchSlots() }
        }
    }

    fun onRefresh() {
        _uiModel.update {
            // Only Content carries the refreshing flag; Loading and Error stay as they are until
            // the new load replaces them.
            if (it is SlotSelectionUiModel.Content) it.copy(isRefreshing = true) else it
        }
        launch {
            _uiModel.update { fetchSlots() }
        }
    }

    fun onDone(): Job = launch {
        _pathNavigation.emit(PathNavigation.NavigateBackToPath(pathId))
    }

    private suspend fun fetchSlots(): SlotSelectionUiModel {
        val response = getClassroomSlots(pathSessionId)
        return when (response) {
            is GetClassroomSlotsInteractor.Response.Success ->
                SlotSelectionUiModelMapper { classroomId, formerClassroomSlotId, classroomSlotId ->
                    onRegisterTap(classroomId, formerClassroomSlotId, classroomSlotId)
                }.map(response)

            is GetClassroomSlotsInteractor.Response.Failure ->
                SlotSelectionUiModel.Error(errorUiModelMapper.mapError(response.error))
        }
    }

    internal fun onRegisterTap(
        classroomId: Id<Classroom>,
        formerClassroomSlotId: Id<ClassroomSlot>?,
        classroomSlotId: Id<ClassroomSlot>,
    ) = launch {
        // Three arguments resolve to the private selfEnroll below, not the interactor. Set once the
        // request lands, not through update, whose rerun would send the enrolment again.
        _uiModel.value = selfEnroll(classroomId, formerClassroomSlotId, classroomSlotId)
    }

    private suspend fun selfEnroll(
        classroomId: Id<Classroom>,
        formerClassroomSlotId: Id<ClassroomSlot>?,
        classroomSlotId: Id<ClassroomSlot>,
    ): SlotSelectionUiModel {
        // Four arguments, with the session id first, resolve to the interactor rather than to this
        // method.
        val response = selfEnroll(pathSessionId, classroomId, formerClassroomSlotId, classroomSlotId)
        return when (response) {
            is SelfEnrollInteractor.Response.Success -> fetchSlots()
            is SelfEnrollInteractor.Response.Failure ->
                SlotSelectionUiModel.Error(errorUiModelMapper.mapError(response.error))
        }
    }
}
