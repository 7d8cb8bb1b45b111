/*
 * Describes what the session selection screen shows: Loading, an Error carrying the mapped error,
 * or Content listing sessions, each with its classrooms and their slots.
 */
package com.m360.mobile.path.ui.sessionselection

import com.m360.mobile.classroom.ui.SessionSummaryUiModel
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.util.Id

sealed class SessionSelectionUiModel {
    /**
     * isRefreshing is true only while onRefresh reloads over existing content; each freshly loaded
     * Content arrives with it false.
     */
    data class Content(
        val sessions: List<Session>,
        val isRefreshing: Boolean
    ) : SessionSelectionUiModel() {
        data class Session(
            val id: Id<PathSession>,
            val summary: SessionSummaryUiModel,
            val classrooms: List<Classroom>
        ) {
            data class Classroom(
                val id: Id<com.m360.mobile.classroom.core.entity.Classroom>,
                val title: String,
                val slots: List<Slot>
            ) {
                /**
                 * All fields except isAvailable are preformatted text; isAvailable is false when
                 * the slot is full.
                 */
                data class Slot(
                    val date: String,
                    val time: String,
                    val address: String,
                    val isAvailable: Boolean
                )
            }
        }
    }

    object Loading : SessionSelectionUiModel()

    data class Error(val error: ErrorUiModel) : SessionSelectionUiModel()
}
