package com.m360.mobile.util.log

object Logger {
    /** Where log lines go; nothing is logged while it is null. */
    var printer: Printer? = null

    enum class Level { DEBUG, INFO, ERROR }

    interface Printer {
        fun isLoggable(level: Level): Boolean
        fun log(level: Level, tag: String, throwable: Throwable?, message: String)
    }

    fun d(message: String) {
        printer?.takeIf { it.isLoggable(Level.DEBUG) }?.log(Level.DEBUG, "Logger", null, message)
    }

    /** "a.b.Outer$Inner" and "a.b.OuterKt" both give "Outer". */
    fun outerClassSimpleNameInternalOnlyDoNotUseKThxBye(any: Any): String =
        any::class.java.name.substringBefore('$').substringAfterLast('.').removeSuffix("Kt")
}

/** Logs throwable with the caller's outer class name as tag. */
fun Any.log(throwable: Throwable, level: Logger.Level) {
    Logger.printer?.takeIf { it.isLoggable(level) }?.log(
        level, Logger.outerClassSimpleNameInternalOnlyDoNotUseKThxBye(this), throwable, throwable.message.orEmpty(),
    )
}
