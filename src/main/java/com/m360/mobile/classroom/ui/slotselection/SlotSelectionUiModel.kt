/*
 * Screen states for slot selection: loading, an error wrapping an ErrorUiModel, or content holding
 * the session summary, the classrooms, a refresh flag and whether Done shows.
 */
package com.m360.mobile.classroom.ui.slotselection

import com.m360.mobile.classroom.ui.ClassroomUiModel
import com.m360.mobile.classroom.ui.SessionSummaryUiModel
import com.m360.mobile.design.ErrorUiModel

sealed class SlotSelectionUiModel {
    object Loading : SlotSelectionUiModel()
    data class Error(val error: ErrorUiModel) : SlotSelectionUiModel()
    data class Content(
        val session: SessionSummaryUiModel,
        val classrooms: List<ClassroomUiModel>,
        val isRefreshing: Boolean,
        val isDoneVisible: Boolean,
    ) : SlotSelectionUiModel()
}
