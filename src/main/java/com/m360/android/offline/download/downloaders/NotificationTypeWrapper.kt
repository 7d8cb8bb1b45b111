package com.m360.android.offline.download.downloaders

import com.m360.android.offline.download.GlobalDownloadNotificationHandler

/** What one kind of download shows in the global download notification; length is its expected size in bytes. */
abstract class NotificationTypeWrapper(
    protected val notificationHandler: GlobalDownloadNotificationHandler,
    private val id: String,
) {
    abstract val length: Long
    abstract val description: String

    open fun start() = notificationHandler.start(id, length, description)

    open fun finished() = notificationHandler.end(id)

    open fun failed() = notificationHandler.end(id)
}
