/*
 * Fans download events out to the callbacks subscribed to each download id. The center is a
 * DownloadCallback itself, so a downloader can report to it as it would to any single callback. It
 * is a singleton, so every subscriber and every reporter share one map.
 */
package com.m360.android.offline.download

import com.m360.android.offline.download.utils.DownloadCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton

/** Hands each download's events to those who subscribed to its id. */
@Singleton
class DownloadCenter @Inject constructor() : DownloadCallback {
    /**
     * The concurrent map and copy-on-write sets let subscribing and dispatching happen on
     * different threads. Dispatch iterates a snapshot, so a callback added mid-event does not
     * disturb it.
     */
    private val subscribers = ConcurrentHashMap<String, MutableSet<DownloadCallback>>()

    fun subscribe(id: String, callback: DownloadCallback) {
        // Subscribing the same callback twice to one id stores it once, because the set keeps only
        // distinct elements.
        subscribers.getOrPut(id) { CopyOnWriteArraySet() } += callback
    }

    override fun started(id: String) = forEach(id) { it.started(id) }

    override fun finished(id: String) = forEach(id) { it.finished(id) }

    override fun cancel(id: String) = forEach(id) { it.cancel(id) }

    override fun error(exception: Exception?, id: String) = forEach(id) { it.error(exception, id) }

    /**
     * Events for an id with no subscribers are dropped.
     */
    private fun forEach(id: String, event: (DownloadCallback) -> Unit) = subscribers[id].orEmpty().forEach(event)
}
