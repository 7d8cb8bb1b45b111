/*
 * Screen-ready state for a classroom and its slots, where each slot shows either a plain status
 * label or a tappable button.
 */
package com.m360.mobile.classroom.ui

import com.m360.mobile.classroom.core.entity.Classroom
import com.m360.mobile.util.Id

/** A classroom and its slots; icons are drawable resource ids, colors ARGB. */
data class ClassroomUiModel(
    val id: Id<Classroom>,
    val name: String,
    val icon: Int,
    val isExpanded: Boolean,
    val slots: List<Slot>,
    val onTap: () -> Unit,
) {
    data class Slot(
        val name: String,
        val period: String,
        val icon: Int,
        val location: String,
        val isVirtual: Boolean,
        val state: State,
    ) {
        sealed class State {
            data class WithoutAction(val label: String, val icon: Int, val color: Long) : State()
            /**
             * Since these data classes hold lambdas, two models compare equal only when they hold
             * the same lambda instances, whatever their text.
             */
            data class WithAction(
                val label: String,
                val backgroundColor: Long,
                val textColor: Long,
                val action: () -> Unit,
            ) : State()
        }
    }
}
