package com.m360.android.offline.download.utils

import android.content.Context
import javax.inject.Inject

/** Free space of the app's storage, where downloads are kept. */
class DiskSpaceWatcher @Inject constructor(private val context: Context) {
    @Throws(NotEnoughSpaceException::class)
    fun checkFreeSpace() {
        val freeBytes = context.filesDir.usableSpace
        if (freeBytes < MIN_FREE_BYTES) throw NotEnoughSpaceException(freeBytes)
    }

    private companion object {
        const val MIN_FREE_BYTES = 50L * 1024 * 1024
    }
}
