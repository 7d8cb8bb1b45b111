/*
 * Fetches a media from the backend, converts ApiMedia to Media and saves it through the dao before
 * returning it. A failure anywhere in that chain falls back to the dao.
 */
package com.m360.mobile.media.data.api

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaType
import com.m360.mobile.media.data.MediaDao
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.time.Duration
import kotlinx.serialization.Serializable

/** Always asks the backend, so any freshness is met; each media fetched is kept on the device, which answers when the backend can't. */
class NetworkMediaRepository(private val client: HttpClient, private val dao: MediaDao) : MediaRepository {
    override suspend fun getMedia(id: Id<Media>, freshness: Duration): Either<Media, Throwable> = try {
        val media = client.get("medias/${id.raw}").body<ApiMedia>()
        // The type matches a MediaType name ignoring case, so "video" gives Video. An unmatched
        // type makes first throw NoSuchElementException, which the catch handles like a network
        // error.
        Success(Media(media._id.toId(), MediaType.entries.first { it.name.equals(media.type, ignoreCase = true) }, media.self).also(dao::insert))
    } catch (e: Exception) {
        // The catch also covers a failing dao.insert, so a fetched media can still give way to an
        // older stored copy.
        dao.get(id.raw)?.let(::Success) ?: Failure(e)
    }
}

/**
 * self defaults to null when the field is absent.
 */
@Serializable
data class ApiMedia(val _id: String, val type: String, val self: String? = null)
