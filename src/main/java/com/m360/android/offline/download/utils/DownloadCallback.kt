package com.m360.android.offline.download.utils

/** Events of one download, by the id of what is downloaded. */
interface DownloadCallback {
    fun started(id: String)
    fun finished(id: String)
    fun cancel(id: String)
    fun error(exception: Exception?, id: String)
}

/** Ignores every event; subclasses handle those they need. */
open class BaseDownloadCallback : DownloadCallback {
    override fun started(id: String) = Unit
    override fun finished(id: String) = Unit
    override fun cancel(id: String) = Unit
    override fun error(exception: Exception?, id: String) = Unit
}
