/*
 * Serves shared-mode contents for a company, gated by a boolean flag kept in the default
 * SharedPreferences. getContent first asks the Realm cache for content no older than the given
 * freshness. On a miss it combines two API responses into one SharedModeContents and stores it
 * before returning it. The cache-only getters never touch the network and accept any age. Every
 * public read returns a Failure while the flag is off, so setSharedModeActivated(true) has to come
 * first.
 */
package com.m360.android.core.offline.data

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.m360.android.core.offline.data.realm.RealmSharedModeSource
import com.m360.android.core.utils.Freshness
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.offline.core.entity.SharedModeContents
import com.m360.mobile.offline.core.entity.SharedModeCourse
import com.m360.mobile.offline.core.entity.SharedModeGroup
import com.m360.mobile.offline.core.entity.SharedModeSession
import com.m360.mobile.offline.data.api.ApiSharedModeContents
import com.m360.mobile.offline.data.api.ApiSharedModeCourse
import com.m360.mobile.offline.data.api.ApiSharedModeGroup
import com.m360.mobile.offline.data.api.ApiSharedModeIds
import com.m360.mobile.offline.data.api.ApiSharedModeSession
import com.m360.mobile.offline.data.api.OfflineApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import org.joda.time.Duration
import javax.inject.Inject
import kotlin.time.Duration as KotlinDuration

class CachedSharedModeRepository @Inject constructor(
    context: Context,
    private val offlineApi: OfflineApi,
    private val cacheSource: RealmSharedModeSource,
) : SharedModeRepository {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun isSharedModeActivated() = prefs.getBoolean(KEY_IS_SHARED_MODE_ACTIVATED, false)

    override fun setSharedModeActivated(isActivated: Boolean) {
        // apply writes to disk asynchronously, but the in-memory value read by
        // isSharedModeActivated changes at once.
        prefs.edit().putBoolean(KEY_IS_SHARED_MODE_ACTIVATED, isActivated).apply()
    }

    override suspend fun getContent(
        companyId: String,
        freshness: KotlinDuration,
    ) = checkIfActivated().flatMap {
        // check cache
        val duration = Duration.millis(freshness.inWholeMilliseconds)
        // The cache takes a Joda Duration, so the Kotlin duration is passed as whole milliseconds;
        // 90 seconds becomes 90000 ms.
        when (val cachedContent = cacheSource.getContent(companyId, duration)) {
            is Either.First -> {
                Success(cachedContent.value)
            }

            is Either.Second -> {
                // cache miss, get visible content
                getVisibleContent(companyId).also { contentEither ->
                    if (contentEither is Either.First) {
                        // Only a successful fetch is stored; a failed fetch is returned unchanged
                        // and leaves the cache as it was.
                        cacheSource.store(
                            companyId = companyId,
                            contents = contentEither.value,
                        )
                    }
                }
            }
        }
    }

    private suspend fun getVisibleContent(companyId: String): Either<SharedModeContents, Throwable> {
        // flatZip pairs the visible-content response with the all-ids response, so the mapping
        // below gets both as first and second.
        return offlineApi.getVisibleSharedModeContent()
            .flatZip({ offlineApi.getAllSharedModeIds() })
            .flatMap {
                // Any exception thrown while converting, such as from timestamp parsing, becomes a
                // Failure instead of propagating, so nothing gets cached.
                try {
                    Success(toEntity(it.first, companyId, it.second))
                } catch (e: Throwable) {
                    Failure(e)
                }
            }
    }

    /**
     * Freshness.ANY means a stale entry is still returned; there is no fallback to the API here.
     */
    override fun getCachedContent(companyId: String) = checkIfActivated().flatMap {
        cacheSource.getContent(companyId, freshness = Freshness.ANY)
    }

    override fun getAllCachedContents() = checkIfActivated().flatMap {
        cacheSource.getAllContents(freshness = Freshness.ANY)
    }

    /**
     * check throws when the flag is false, and the catch turns that into a Failure carrying the
     * "Shared mode is not activated" message.
     */
    private fun checkIfActivated(): Either<Unit, Throwable> {
        return try {
            check(isSharedModeActivated()) { "Shared mode is not activated" }
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
    }

    companion object {
        /**
         * Read with a default of false, so shared mode stays off until it is explicitly set.
         */
        private const val KEY_IS_SHARED_MODE_ACTIVATED = "shared_device_mode"
    }
}

/**
 * Id lists come from the all-ids call, while sessions and courses come from the visible-content
 * call, so the id lists may name items with no matching object. syncedAt is the conversion time.
 */
internal fun toEntity(
    contents: ApiSharedModeContents,
    companyId: String,
    trainingIds: ApiSharedModeIds
) = SharedModeContents(
    companyId = companyId,
    visibleSessions = contents.programSessions.map { it.toEntity() },
    visibleCourses = contents.courses.map { it.toEntity() },
    allCourseIds = trainingIds.courseIds,
    allSessionIds = trainingIds.programSessionIds,
    visibleUserIds = contents.userIds,
    visibleGroups = contents.groups.map { it.toEntity() },
    syncedAt = Timestamp.now(),
)

/**
 * offlinedAt stays null when the API omits it; otherwise it is parsed from an ISO 8601 string.
 */
private fun ApiSharedModeCourse.toEntity() = SharedModeCourse(
    id = _id,
    offlinedAt = offlinedAt?.let { Timestamp.fromIso8601String(it) },
    groups = groups,
)

private fun ApiSharedModeSession.toEntity() = SharedModeSession(
    id = _id,
    offlinedAt = offlinedAt?.let { Timestamp.fromIso8601String(it) },
    users = users,
    groups = groups,
)

private fun ApiSharedModeGroup.toEntity() = SharedModeGroup(
    id = _id,
    sys = sys,
)
