package com.m360.android.scorm.core.boundary

import java.io.IOException

/** The local server of offline packages. */
interface ScormServer {
    @Throws(IOException::class)
    fun start()
    fun stop()
}
