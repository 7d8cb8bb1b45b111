// Stand-in for the Crashlytics-backed log printer: Crashlytics is not part of this build, so lines go to logcat.
package com.m360.android.util

import android.util.Log
import com.m360.mobile.util.log.Logger

object CrashlyticsLoggerPrinter : Logger.Printer {
    override fun isLoggable(level: Logger.Level) = true

    override fun log(level: Logger.Level, tag: String, throwable: Throwable?, message: String) {
        val priority = when (level) {
            Logger.Level.DEBUG -> Log.DEBUG
            Logger.Level.INFO -> Log.INFO
            Logger.Level.ERROR -> Log.ERROR
        }
        Log.println(priority, tag, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
    }
}
