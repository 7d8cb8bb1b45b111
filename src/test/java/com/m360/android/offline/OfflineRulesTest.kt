/*
 * Exercises the offline rules against a started test backend with Alice signed in. It checks how
 * SharedModeRepository and PathRepository choose between a stored copy and a fresh fetch for a
 * given maximum age, and what a failed fetch or disabled shared mode does. It also checks how the
 * home screen reports a missing connection, how Dependencies counts and splits a download's
 * children, and that a slow media transfer is not cut short. Each test resolves its collaborators
 * from the global Koin context, and tearDown stops both the backend and Koin after every test.
 */
package com.m360.android.offline

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.m360.android.R
import com.m360.android.core.offline.core.entity.Dependencies
import com.m360.android.core.offline.data.realm.RealmSharedModeSource
import com.m360.android.idleUntil
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.android.startBackend
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.offline.core.entity.OfflineContent.Type.COURSE
import com.m360.mobile.offline.core.entity.OfflineContent.Type.ELEMENT
import com.m360.mobile.offline.core.entity.SharedModeContents
import com.m360.mobile.offline.core.entity.getOrEmpty
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.getOrThrow
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class OfflineRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts its own backend and signs
     * Alice in before its body runs.
     */
    private val backend = startBackend(app).also { signInAlice(app) }
    /**
     * A getter rather than a stored value, so each use resolves the repository from whatever Koin
     * context is current.
     */
    private val repository get() = GlobalContext.get().get<SharedModeRepository>()
    /**
     * The stored copy is stamped two hours before now: a three-hour window accepts it, and a
     * one-hour window does not.
     */
    private val twoHoursOld = SharedModeContents("company-1", listOf("old"), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        Timestamp(System.currentTimeMillis() - 2.hours.inWholeMilliseconds))

    @After
    fun tearDown() {
        backend.stop()
        // Stopping Koin keeps this test's global context from carrying into the next one.
        stopKoin()
    }

    @Test
    fun `cached content is used within the freshness window, fetched again beyond it`() = runBlocking {
        repository.setSharedModeActivated(true)
        GlobalContext.get().get<RealmSharedModeSource>().store("company-1", twoHoursOld)
        // Two hours old is within three hours, so the stored copy comes back unchanged, without a
        // fetch.
        assertEquals(twoHoursOld, repository.getContent("company-1", 3.hours).getOrThrow())
        // Beyond one hour the content is fetched from the backend, whose visible users are Alice
        // and Bob.
        assertEquals(listOf("user-alice", "user-bob"), repository.getContent("company-1", 1.hours).getOrThrow().visibleUserIds)
        // The fetched result has replaced the stored copy.
        assertEquals(listOf("user-alice", "user-bob"), repository.getCachedContent("company-1").getOrThrow().visibleUserIds)
    }

    @Test
    fun `a failed fetch is not cached, and nothing is read while shared mode is off`() = runBlocking {
        repository.setSharedModeActivated(true)
        GlobalContext.get().get<RealmSharedModeSource>().store("company-1", twoHoursOld)
        // Emptying the backend's sessions makes the next fetch fail.
        backend.collection("sessions").clear()
        val failed = repository.getContent("company-1", 1.hours)
        assertTrue(failed is Either.Second)
        // On a failure, getOrEmpty yields an empty contents whose companyId reads "Empty".
        assertEquals("Empty", failed.getOrEmpty().companyId)
        // The failure left the older stored copy in place.
        assertEquals(twoHoursOld, repository.getCachedContent("company-1").getOrThrow())

        repository.setSharedModeActivated(false)
        // With shared mode off, reading the cache fails with IllegalStateException even though a
        // copy is stored.
        assertTrue((repository.getCachedContent("company-1") as Either.Second).value is IllegalStateException)
    }

    @Test
    fun `a stored copy within the freshness asked is read back, one older is fetched again and stored`() = runBlocking {
        val paths = GlobalContext.get().get<PathRepository>()
        val id = Id<Path>("path-offline")
        // A zero maximum age forces a fetch, and the result, authored by Bob, is stored.
        assertEquals("user-bob", paths.getPath(id, Duration.ZERO).getOrThrow().authorId.raw)
        val stored = backend.collection("paths")
        val index = stored.indexOfFirst { it["_id"]?.jsonPrimitive?.content == id.raw }
        // Changes the author on the backend only, so the stored copy and the backend now differ.
        stored[index] = JsonObject(stored[index] + ("authorId" to JsonPrimitive("user-alice")))
        // The stored copy is under an hour old, so Bob is still read back.
        assertEquals("user-bob", paths.getPath(id, 1.hours).getOrThrow().authorId.raw)
        // A zero age fetches Alice and overwrites the stored copy, which the following one-hour
        // read returns.
        assertEquals("user-alice", paths.getPath(id, Duration.ZERO).getOrThrow().authorId.raw)
        assertEquals("user-alice", paths.getPath(id, 1.hours).getOrThrow().authorId.raw)
    }

    @Test
    fun `offline with nothing stored, the home says there is no connection`() {
        backend.stop()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities, together with the stopped backend, leave the app with no
        // network and nothing stored.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val error = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById<TextView>(R.id.trainingsError)
        // The error view fills in asynchronously, so the main looper is run until the view shows.
        idleUntil { error.visibility == View.VISIBLE }
        assertTrue(error.text.startsWith("No connection:"))
    }

    @Test
    fun `dependencies count every child of a download, each record keeps its own kinds`() {
        val dependencies = Dependencies().apply {
            // Duplicate media ids are both kept.
            mediaIds += listOf("media-1", "media-1")
            downloadableCourseIds += "course-1"
            notDownloadableCourseIds += "course-2"
            elements += Dependencies.Element("element-1", CourseElement.Type.SHEET)
        }
        // Five is two media entries, plus one downloadable course, one non-downloadable course and
        // one element.
        assertEquals(5, dependencies.dependenciesCount)
        // A path lists only downloadable courses under COURSE and the media under ELEMENT; the
        // non-downloadable course and the element itself are left out.
        assertEquals(mapOf(COURSE to listOf("course-1"), ELEMENT to listOf("media-1", "media-1")), dependencies.toPathOfflineContent("path").dependencies)
        // A program gets the same dependencies as a path.
        assertEquals(dependencies.toPathOfflineContent("p").dependencies, dependencies.toProgramOfflineContent("p").dependencies)
        // A course has no COURSE key, and its ELEMENT list is the element ids followed by the
        // media ids.
        assertEquals(mapOf(ELEMENT to listOf("element-1", "media-1", "media-1")), dependencies.toCourseOfflineContent("course-1").dependencies)
    }

    @Test
    fun `a media whose transfer outlasts ten seconds is downloaded whole`() = runBlocking {
        // Twelve distinct bytes; the server below sends one per second, so the transfer takes
        // about twelve seconds.
        val bytes = ByteArray(12) { it.toByte() }
        ServerSocket(0).use { server ->
            thread {
                server.accept().use { socket ->
                    val request = socket.getInputStream().bufferedReader()
                    // Reads and discards the request headers up to the blank line that ends them.
                    while (request.readLine().isNotEmpty()) Unit
                    val out = socket.getOutputStream()
                    // A Content-Length of 12 tells the client how many bytes to wait for, and
                    // Connection: close ends the exchange after them.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
                    // Each byte is flushed before the sleep, so the bytes arrive spread out rather
                    // than in one burst.
                    bytes.forEach { out.write(it.toInt()); out.flush(); Thread.sleep(1_000) }
                }
            }
            val file = File(app.filesDir, "thumbnails/slow")
            val media = MediaContent(MediaContent.Online("http://127.0.0.1:${server.localPort}/slow", false), MediaContent.Local(file.path))
            // Progress callbacks are ignored; only the final result and the written file are
            // checked.
            assertTrue(GlobalContext.get().get<MediaContentRepository>().downloadMediaThumbnail(media) { _, _ -> }.isSuccess)
            // The file holds all twelve bytes in order, so the download was not cut off partway.
            assertArrayEquals(bytes, file.readBytes())
        }
    }
}
