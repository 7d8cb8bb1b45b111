/*
 * Maps GetClassroomSlotsInteractor Success responses through SlotSelectionUiModelMapper and checks
 * when Done is visible and which action each slot offers. The mapper gets a lambda that records
 * each tap as [classroom, former slot, new slot] in taps, so a test can fire an action and see the
 * ids it passed. The helpers build slot ids from the classroom id plus the slot's index, e.g.
 * classroom "a" with two statuses gives slots "a0" and "a1".
 */
package com.m360.mobile.classroom

import android.app.Application
import com.m360.mobile.classroom.core.entity.ClassroomSlots
import com.m360.mobile.classroom.core.entity.ClassroomSlots.Slot.Status
import com.m360.mobile.classroom.core.interactor.GetClassroomSlotsInteractor
import com.m360.mobile.classroom.ui.ClassroomUiModel.Slot.State
import com.m360.mobile.classroom.ui.slotselection.SlotSelectionUiModelMapper
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Slot selection's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlotSelectionRulesTest {
    private val taps = mutableListOf<List<String?>>()
    /**
     * The former slot is nullable, so its raw id is stored as null when there is none.
     */
    private val mapper = SlotSelectionUiModelMapper { classroom, former, slot -> taps += listOf(classroom.raw, former?.raw, slot.raw) }

    @Test
    fun `Done shows only when every classroom has an enrolled slot`() {
        assertEquals(false, done(classroom("a", Status.Enrolled), classroom("b", Status.NotRegistered)))
        assertEquals(false, done(classroom("a", Status.Enrolled), classroom("b", Status.Pending)))
        // A classroom counts as done once any one of its slots is Enrolled, even if another slot
        // is not registered. With no classrooms at all, Done shows.
        assertEquals(true, done(classroom("a", Status.Enrolled, Status.NotRegistered), classroom("b", Status.Enrolled)))
        assertEquals(true, done())
    }

    @Test
    fun `a free slot offers register, or switch when another slot of its classroom is held, and a full one offers nothing`() {
        val held = classroom("a", Status.Enrolled, Status.NotRegistered)
        val free = classroom("b", Status.NotRegistered)
        // The slot is not registered but marked full, so it must get a label with no action.
        val full = ClassroomSlots(Id("c"), "c", listOf(slot("c", 0, Status.NotRegistered).copy(isFull = true)))
        val states = mapper.map(GetClassroomSlotsInteractor.Response.Success(SESSION, listOf(held, free, full)))
            .classrooms.flatMap { classroom -> classroom.slots.map { it.state } }

        // In order: a0 is enrolled (no action), a1 is free while a0 is held (Switch), b0 is free
        // (Register), c0 is full (no action).
        assertEquals(
            listOf(null, "Switch", "Register", null),
            states.map { (it as? State.WithAction)?.label },
        )
        assertEquals("Full", (states[3] as State.WithoutAction).label)
        (states[1] as State.WithAction).action()
        assertEquals(listOf(listOf("a", "a0", "a1")), taps)
    }

    private fun done(vararg classrooms: ClassroomSlots) =
        mapper.map(GetClassroomSlotsInteractor.Response.Success(SESSION, classrooms.toList())).isDoneVisible

    private fun classroom(id: String, vararg statuses: Status) =
        ClassroomSlots(Id(id), id, statuses.mapIndexed { index, status -> slot(id, index, status) })

    private fun slot(classroom: String, index: Int, status: Status) =
        ClassroomSlots.Slot(Id("$classroom$index"), Id(classroom), "slot", Timestamp(0), Timestamp(3_600_000), "room", false, false, status)

    private companion object {
        // Every mapping in the class uses this one session.
        val SESSION = GetClassroomSlotsInteractor.Session("session", Timestamp(0), null)
    }
}
