/*
 * Tests three forum rules without screens: how API posts become comments, when the mention check
 * calls the network, and how long the best group for publishing is cached. The HTTP client runs on
 * a mock engine that counts requests and answers each with a group id made from that count, so the
 * tests can see both whether a request went out and which response a caller got.
 */
package com.m360.android.forum

import com.m360.android.forum.core.entity.BetterGroupUpdate
import com.m360.android.forum.data.api.ForumApi
import com.m360.android.forum.data.api.NetworkMentionRepository
import com.m360.android.forum.data.api.entity.ApiPost
import com.m360.android.forum.di.ForumModule
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.ForumEntityMapper
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.cache.CacheContainerRegistry
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpHeaders
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ForumRulesTest {
    /**
     * Incremented before each mock response, so the n-th request answers "g-n".
     */
    private var calls = 0
    private val client = HttpClient(MockEngine {
        calls++
        respond("""{"_id":"g-$calls"}""", headers = headersOf(HttpHeaders.ContentType, "application/json"))
    }) { install(ContentNegotiation) { json() } }

    @Test
    fun datesAreReadFromTheHexSecondsStartingTheIdsAndAuthorsFromOneBatch() = runBlocking {
        val requested = mutableListOf<Set<Id<User>>>()
        val users = object : UserRepository {
            // Records each requested id set, so the test can check how many user lookups the
            // mapper made and with which ids.
            override suspend fun getUsers(ids: Set<Id<User>>, freshness: Duration) =
                ids.also { requested += it }.associateWith { Success(User(it, "Name ${it.raw}", "Job")) }
        }
        val likes = """"likes":{"reactorCount":0,"status":false,"likers":[]}"""
        val posts = Json.decodeFromString<List<ApiPost>>(
            """[{"_id":"00000010ab","author":"a","company":"c","self":"hi",$likes,"modifiedAt":"","archivedAt":null,"target":null,
               "replies":[{"_id":"5f5e1000cd","author":"b","self":"yo",$likes}]}]""",
        )

        val comment = ForumEntityMapper(users).mapApiPostsToComments(posts).single()

        assertEquals(DateTime(16_000L), comment.postDate)
        assertEquals(DateTime(0x5f5e1000L * 1000), comment.replies.single().postDate)
        assertEquals(Comment.Author("a", "Name a", "Job"), comment.author)
        // The post author "a" and reply author "b" are fetched in one call with one set.
        assertEquals(listOf(setOf(Id<User>("a"), Id("b"))), requested)
    }

    @Test
    fun betterGroupWithoutMentionsMakesNoCall() = runBlocking {
        // With empty mention lists the repository returns an empty update without a request, so
        // `calls` stays 0.
        val update = NetworkMentionRepository(ForumApi(client)).getBetterGroupDisabledMentions("g", true, emptyList(), emptyList())

        assertEquals(Success(BetterGroupUpdate()), update)
        assertEquals(0, calls)
    }

    @Test
    fun bestGroupForPublishingIsKeptUntilTheRegistryCleansCaches() = runBlocking {
        val registry = CacheContainerRegistry()
        val repository = ForumModule.provideBestGroupForPublishingRepository(ForumApi(client), registry)

        // The first call fetches "g-1"; the second returns it again without a second request.
        assertEquals(Success("g-1"), repository.getBestGroupIdForPublishing())
        assertEquals(Success("g-1"), repository.getBestGroupIdForPublishing())
        // Clearing the registry drops the cached id, so the next call makes a second request and
        // gets "g-2".
        registry.cleanAllCaches()
        assertEquals(Success("g-2"), repository.getBestGroupIdForPublishing())
    }
}
