/*
 * Turns a successful classroom-slots response into the content state of the slot-selection screen.
 * map builds the session summary, then maps each classroom and each of its slots. A slot's state
 * is chosen from its status, whether it is full, and the statuses of the other slots in its
 * classroom. Only available, not-registered slots get a tap action, and that action forwards the
 * classroom id, any slot already held there and the tapped slot id to the callback given at
 * construction. Top-level helpers format date periods and decide whether Done is visible.
 */
package com.m360.mobile.classroom.ui.slotselection

import com.m360.mobile.classroom.core.entity.Classroom
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.classroom.core.entity.ClassroomSlots
import com.m360.mobile.classroom.core.interactor.GetClassroomSlotsInteractor
import com.m360.mobile.classroom.ui.ClassroomUiModel
import com.m360.mobile.classroom.ui.SessionSummaryUiModel
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.Id
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.isInSameDayAs
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.formatMediumDate
import com.m360.mobile.util.ui.formatShortDateTime
import com.m360.mobile.util.ui.formatShortTime

/**
 * onTapAction is called only from actions built for available not-registered slots, and oldSlotId
 * is null when the user holds no other slot in that classroom.
 */
internal class SlotSelectionUiModelMapper(
    private val onTapAction: (Id<Classroom>, oldSlotId: Id<ClassroomSlot>?, newSlotId: Id<ClassroomSlot>) -> Unit,
) {
    /**
     * isStarted is true once the session start is at or before the current time; isRefreshing is
     * always false here, so each new mapping clears any refresh indicator.
     */
    fun map(response: GetClassroomSlotsInteractor.Response.Success): SlotSelectionUiModel.Content {
        return SlotSelectionUiModel.Content(
            session = SessionSummaryUiModel(
                title = response.session.title,
                isStarted = response.session.startDate <= Timestamp.now(),
                duration = TimeToTextMapper().getDurationText(response.session.startDate, DurationTextMode.Medium),
                period = (response.session.startDate to response.session.endDate).mapPeriodWithMediumDates(),
            ),
            classrooms = response.classrooms.map {
                it.map()
            },
            isRefreshing = false,
            isDoneVisible = response.classrooms.shouldDisplayDone(),
        )
    }

    /**
     * Each classroom is shown expanded with a no-op tap, and every slot receives its own
     * classroom's full slot list so that its state can take its sibling slots into account.
     */
    private fun ClassroomSlots.map(): ClassroomUiModel {
        return ClassroomUiModel(
            id = classroomId,
            name = name,
            icon = Drawables.getRes("ic_classroom_logo"),
            isExpanded = true,
            slots = slots.map { slot ->
                slot.map(slots = slots)
            },
            onTap = {},
        )
    }

    /**
     * The icon follows isVirtual: a link for virtual slots and a location pin otherwise.
     */
    private fun ClassroomSlots.Slot.map(slots: List<ClassroomSlots.Slot>): ClassroomUiModel.Slot {
        return ClassroomUiModel.Slot(
            name = name,
            period = (startDate to endDate).mapClassroomSlotDates(),
            icon = if (isVirtual) Drawables.getRes("ic_link") else Drawables.getRes("ic_pin_location"),
            location = location,
            isVirtual = isVirtual,
            state = mapState(slots = slots),
        )
    }

    /**
     * Only NotRegistered depends on more than the status itself; every other status maps to a
     * fixed label with no action.
     */
    private fun ClassroomSlots.Slot.mapState(slots: List<ClassroomSlots.Slot>): ClassroomUiModel.Slot.State {
        return when (status) {
            ClassroomSlots.Slot.Status.NotRegistered -> {
                mapNotRegisteredState(slots = slots)
            }

            ClassroomSlots.Slot.Status.Enrolled -> {
                mapEnrolledState()
            }

            ClassroomSlots.Slot.Status.Pending -> {
                mapPendingState()
            }

            ClassroomSlots.Slot.Status.Attended -> {
                mapAttendedState()
            }

            ClassroomSlots.Slot.Status.Missed -> {
                mapMissedState()
            }
        }
    }

    /**
     * Fullness is checked first, so a full slot is never tappable, even when the user holds
     * another slot in the classroom.
     */
    private fun ClassroomSlots.Slot.mapNotRegisteredState(slots: List<ClassroomSlots.Slot>): ClassroomUiModel.Slot.State {
        return when {
            isFull -> mapNotRegisteredFullState()
            else -> mapNotRegisteredAvailableState(slots = slots)
        }
    }

    private fun mapNotRegisteredFullState(): ClassroomUiModel.Slot.State.WithoutAction {
        return ClassroomUiModel.Slot.State.WithoutAction(
            label = Strings["classroom_slot_status_full"],
            icon = Drawables.getRes("ic_check"),
            color = 0xFF82889A,
        )
    }

    private fun ClassroomSlots.Slot.mapNotRegisteredAvailableState(slots: List<ClassroomSlots.Slot>): ClassroomUiModel.Slot.State.WithAction {
        // Another slot of the same classroom the user already holds, if any: tapping switches to this one
        val formerSlot = slots.firstOrNull {
            // Any status other than NotRegistered counts, so a Pending, Attended or Missed sibling
            // also makes the label "switch". Example: with slot A Enrolled and slot B
            // NotRegistered, tapping B calls onTapAction(classroomId, A, B).
            it.id != id && it.status != ClassroomSlots.Slot.Status.NotRegistered
        }

        return ClassroomUiModel.Slot.State.WithAction(
            label = when {
                formerSlot == null -> Strings["classroom_slot_action_register"]
                else -> Strings["classroom_slot_action_switch"]
            },
            backgroundColor = 0xFFEEF3FE,
            textColor = 0xFF2567F4,
            action = {
                onTapAction(classroomId, formerSlot?.id, id)
            },
        )
    }

    private fun mapEnrolledState(): ClassroomUiModel.Slot.State.WithoutAction {
        return ClassroomUiModel.Slot.State.WithoutAction(
            label = Strings["classroom_slot_status_registered"],
            icon = Drawables.getRes("ic_check_circle"),
            color = 0xFF82889A,
        )
    }

    private fun mapPendingState(): ClassroomUiModel.Slot.State.WithoutAction {
        return ClassroomUiModel.Slot.State.WithoutAction(
            label = Strings["classroom_slot_status_pending"],
            icon = Drawables.getRes("ic_check"),
            color = 0xFF82889A,
        )
    }

    private fun mapAttendedState(): ClassroomUiModel.Slot.State.WithoutAction {
        return ClassroomUiModel.Slot.State.WithoutAction(
            label = Strings["classroom_slot_status_completed"],
            icon = Drawables.getRes("ic_check"),
            color = 0xFF82889A,
        )
    }

    private fun mapMissedState(): ClassroomUiModel.Slot.State.WithoutAction {
        return ClassroomUiModel.Slot.State.WithoutAction(
            label = Strings["classroom_slot_status_missed"],
            icon = Drawables.getRes("ic_check"),
            color = 0xFF82889A,
        )
    }
}

/**
 * The end date is optional. With an end date, the start-end format shows both medium dates;
 * without one, only the start date is shown.
 */
private fun Pair<Timestamp, Timestamp?>.mapPeriodWithMediumDates(): String {
    return when {
        second != null -> Strings.format(
            "paths_sessionStartEnd",
            first.formatMediumDate(),
            second!!.formatMediumDate(),
        )

        else -> Strings.format("paths_sessionStartOnly", first.formatMediumDate())
    }
}

/**
 * Example: a slot from 10:00 to 12:00 on one day shows the date once plus both times, while a slot
 * ending on the next day shows a full short date-time for each end.
 */
private fun Pair<Timestamp, Timestamp>.mapClassroomSlotDates(): String {
    return when {
        first.isInSameDayAs(other = second) -> Strings.format(
            "paths_sessionSameDay",
            first.formatMediumDate(),
            first.formatShortTime(),
            second.formatShortTime(),
        )

        else -> Strings.format(
            "paths_sessionStartEnd",
            first.formatShortDateTime(),
            second.formatShortDateTime(),
        )
    }
}

/**
 * Done shows only when every classroom has at least one Enrolled slot, and Pending does not count.
 * An empty classroom list gives true, because all() over nothing holds.
 */
private fun List<ClassroomSlots>.shouldDisplayDone(): Boolean {
    val doneStatuses = map {
        it.slots.any { slot ->
            slot.status == ClassroomSlots.Slot.Status.Enrolled
        }
    }

    return doneStatuses.all { it }
}
