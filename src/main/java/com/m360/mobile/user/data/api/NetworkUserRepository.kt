package com.m360.mobile.user.data.api

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/** Always asks the backend, so any freshness is met; an id the backend doesn't return fails alone. */
class NetworkUserRepository(private val client: HttpClient) : UserRepository {
    override suspend fun getUsers(ids: Set<Id<User>>, freshness: Duration): Map<Id<User>, Either<User, Throwable>> {
        val users = try {
            client.get("users") { parameter("ids", ids.joinToString(",") { it.raw }) }.body<List<ApiUser>>()
                .associateBy { it._id }
        } catch (e: Throwable) {
            return ids.associateWith { Failure(e) }
        }
        return ids.associateWith { id ->
            users[id.raw]?.let { Success(User(it._id.toId(), it.name, it.job)) } ?: Failure(NoSuchElementException("No user ${id.raw}"))
        }
    }
}

@Serializable
data class ApiUser(val _id: String, val name: String? = null, val job: String? = null)
