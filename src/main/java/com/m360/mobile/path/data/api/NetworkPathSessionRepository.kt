/*
 * Fetches a path's sessions, or one session, from the backend and enrols the user in a classroom
 * slot, all through the shared Ktor client with relative paths. Responses are decoded into the Api
 * classes below and mapped by toEntity into PathSessionWithClassrooms. request turns any Throwable
 * thrown while sending, decoding or mapping into Failure. Nothing is cached.
 */
package com.m360.mobile.path.data.api

import com.m360.mobile.classroom.core.entity.Classroom
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.classroom.core.entity.ClassroomSlots
import com.m360.mobile.path.core.boundary.PathSessionRepository
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.path.core.entity.PathSessionWithClassrooms
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.toId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.Serializable

class NetworkPathSessionRepository(private val client: HttpClient) : PathSessionRepository {
    override suspend fun getPathSessions(pathId: String) = request {
        client.get("paths/$pathId/sessions").body<List<ApiPathSession>>().map { it.toEntity() }
    }

    override suspend fun getPathSession(pathSessionId: String) = request {
        client.get("pathSessions/$pathSessionId").body<ApiPathSession>().toEntity()
    }

    override suspend fun selfEnroll(
        pathSessionId: String,
        classroomId: Id<Classroom>,
        formerSlotId: Id<ClassroomSlot>?,
        slotId: Id<ClassroomSlot>,
    ) = request {
        // formerSlotId is sent as null when there is no slot to leave. The response body is not
        // read, and the block's Unit becomes the success value.
        client.post("pathSessions/$pathSessionId/enrolments") { setBody(ApiEnrolment(classroomId.raw, formerSlotId?.raw, slotId.raw)) }
        Unit
    }

    /**
     * Because it is inline, the suspend HTTP calls inside block may run here.
     */
    private inline fun <T> request(block: () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Throwable) {
        Failure(e)
    }
}

@Serializable
data class ApiEnrolment(val classroomId: String, val formerSlotId: String?, val slotId: String)

/** Dates are ISO 8601; a slot's status is a ClassroomSlots.Slot.Status name. */
@Serializable
data class ApiPathSession(
    val _id: String,
    val translations: Map<String, ApiPathSessionTranslation>,
    val startDate: String,
    val endDate: String? = null,
    val classrooms: List<ApiClassroom> = emptyList(),
) {
    /**
     * Each slot takes its classroom's _id as classroomId. Translations keep their language keys,
     * and a missing title is left null.
     */
    fun toEntity() = PathSessionWithClassrooms(
        PathSession(
            _id.toId(),
            translations.mapValues { PathSession.Localized(it.value.title) },
            Timestamp.fromIso8601String(startDate),
            endDate?.let(Timestamp::fromIso8601String),
        ),
        classrooms.map { classroom ->
            ClassroomSlots(classroom._id.toId(), classroom.name, classroom.slots.map { it.toEntity(classroom._id) })
        },
    )
}

@Serializable
data class ApiPathSessionTranslation(val title: String? = null)

@Serializable
data class ApiClassroom(val _id: String, val name: String, val slots: List<ApiClassroomSlot> = emptyList())

/**
 * Fields with defaults may be absent from the JSON; an absent status reads as NotRegistered and an
 * absent location as an empty string.
 */
@Serializable
data class ApiClassroomSlot(
    val _id: String,
    val name: String,
    val startDate: String,
    val endDate: String,
    val location: String = "",
    val isFull: Boolean = false,
    val isVirtual: Boolean = false,
    val status: String = "NotRegistered",
) {
    /**
     * If status matches no Status name, valueOf throws IllegalArgumentException, and request turns
     * that into Failure for the whole call.
     */
    fun toEntity(classroomId: String) = ClassroomSlots.Slot(
        _id.toId(), classroomId.toId(), name, Timestamp.fromIso8601String(startDate), Timestamp.fromIso8601String(endDate),
        location, isFull, isVirtual, ClassroomSlots.Slot.Status.valueOf(status),
    )
}
