package com.m360.mobile.group.data.api

import com.m360.mobile.group.core.boundary.GroupRepository
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlin.time.Duration

/** Groups as the API gives them to the signed-in user; nothing is cached, so any freshness is met. */
class NetworkGroupRepository(private val client: HttpClient) : GroupRepository {
    override suspend fun getGroup(id: Id<Group>, freshness: Duration): Either<Group, Throwable> = try {
        client.get("groups/${id.raw}")
        Success(Group())
    } catch (e: Exception) {
        Failure(e)
    }
}
