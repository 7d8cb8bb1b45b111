package com.m360.mobile.classroom.core.entity

import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/** A classroom of a path session with its slots and the user's status in each. */
data class ClassroomSlots(
    val classroomId: Id<Classroom>,
    val name: String,
    val slots: List<Slot>,
) {
    data class Slot(
        val id: Id<ClassroomSlot>,
        val classroomId: Id<Classroom>,
        val name: String,
        val startDate: Timestamp,
        val endDate: Timestamp,
        val location: String,
        val isFull: Boolean,
        val isVirtual: Boolean,
        val status: Status,
    ) {
        enum class Status { NotRegistered, Enrolled, Pending, Attended, Missed }
    }
}
