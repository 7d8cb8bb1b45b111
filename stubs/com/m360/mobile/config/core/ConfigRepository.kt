// Stand-in for the remote configuration (remote-config SDK not part of this build): the flags are read from the
// app's "remote_config" preferences, each on unless set off there.
package com.m360.mobile.config.core

import android.content.Context
import javax.inject.Inject

class ConfigRepository @Inject constructor(private val context: Context) {
    /** Whether courses may be downloaded for offline use. */
    val isCourseDownloadEnabled: Boolean
        get() = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).getBoolean("course_download", true)
}
