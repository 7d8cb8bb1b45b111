/*
 * Loads a path session and turns it into a session summary plus its classrooms' slots, or into an
 * M360Error when the repository fails. The title comes from the translation for the device
 * language, falling back to the first translation and then to an empty string.
 */
package com.m360.mobile.classroom.core.interactor

import com.m360.mobile.classroom.core.entity.ClassroomSlots
import com.m360.mobile.path.core.boundary.PathSessionRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** A path session (titled in the device language, else its first translation) with its classrooms' slots. */
class GetClassroomSlotsInteractor(
    private val repository: PathSessionRepository,
    private val localeRepository: LocaleRepository,
) {
    suspend operator fun invoke(pathSessionId: String): Response =
        when (val result = repository.getPathSession(pathSessionId)) {
            is Either.First -> with(result.value) {
                // E.g. translations for fr and en with language de give the title of the map's
                // first entry; with no translations at all the title is null, which becomes ""
                // below.
                val title = (session.translations[localeRepository.currentLanguage] ?: session.translations.values.firstOrNull())?.title
                Response.Success(Session(title.orEmpty(), session.startDate, session.endDate), classrooms)
            }
            is Either.Second -> Response.Failure(result.value.toM360Error())
        }

    data class Session(val title: String, val startDate: Timestamp, val endDate: Timestamp?)

    sealed class Response {
        data class Success(val session: Session, val classrooms: List<ClassroomSlots>) : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
