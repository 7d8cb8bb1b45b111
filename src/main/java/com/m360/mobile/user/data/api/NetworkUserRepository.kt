/*
 * Resolves a set of user ids to users, one result per id, by combining database reads with a
 * single batched backend call.
 */
package com.m360.mobile.user.data.api

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.data.UserDao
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

/**
 * Users stored within the freshness asked come from the database; the backend is asked for the others at once, and
 * what it returns is stored. An id the backend doesn't return fails alone.
 */
class NetworkUserRepository(private val client: HttpClient, private val userDao: UserDao) : UserRepository {
    override suspend fun getUsers(ids: Set<Id<User>>, freshness: Duration): Map<Id<User>, Either<User, Throwable>> {
        val stored = ids.mapNotNull { userDao.get(it, freshness) }.associateBy { it.id }
        val missing = ids - stored.keys
        // No request is made when every id is stored, for example when the set is empty.
        val fetched = if (missing.isEmpty()) Success(emptyMap()) else fetch(missing)
        // Example: for ids a, b and c, with a stored and the backend returning only b, a comes
        // from the database, b is fetched, and c fails with NoSuchElementException. If the request
        // itself fails, b and c both carry its Throwable.
        return ids.associateWith { id ->
            stored[id]?.let(::Success)
                ?: fetched.flatMap { users -> users[id]?.let(::Success) ?: Failure(NoSuchElementException("No user ${id.raw}")) }
        }
    }

    private suspend fun fetch(ids: Set<Id<User>>): Either<Map<Id<User>, User>, Throwable> = try {
        // Ids go as one comma-joined query parameter, such as ids=b,c. Each returned user is
        // stored before the map is built, including any user that was not asked for.
        val users = client.get("users") { parameter("ids", ids.joinToString(",") { it.raw }) }.body<List<ApiUser>>()
        Success(users.map { User(it._id.toId(), it.name, it.job).also(userDao::insert) }.associateBy { it.id })
    } catch (e: Throwable) {
        Failure(e)
    }
}

@Serializable
data class ApiUser(val _id: String, val name: String? = null, val job: String? = null)
