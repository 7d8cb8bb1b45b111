/*
 * Wraps OfflineContentDao so that get, store and remove return Success, or a Failure holding
 * whatever they threw, instead of throwing. get turns a missing row into a NoSuchElementException
 * failure, so a caller sees absent content as a failure rather than a null. isDependency loads
 * every stored content and scans all its dependency lists, whatever their type.
 */
package com.m360.mobile.offline.data

import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success

class DbOfflineContentRepository(private val dao: OfflineContentDao) : OfflineContentRepository {
    override fun get(id: String): Either<OfflineContent, Throwable> = attempt {
        dao.get(id) ?: throw NoSuchElementException("No offline content $id")
    }

    override fun store(offlineContent: OfflineContent) = attempt { dao.insert(offlineContent) }

    override fun remove(id: String) = attempt { dao.delete(id) }

    /** True when another stored content depends on it. */
    override fun isDependency(id: String) = dao.getAll().any { content -> content.dependencies.values.any { id in it } }

    /**
     * Catches Throwable, not only Exception, so errors too become a Failure.
     */
    private inline fun <T> attempt(block: () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Throwable) {
        Failure(e)
    }
}
