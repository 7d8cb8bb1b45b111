package com.m360.mobile.util.error

import com.m360.mobile.util.log.Logger
import java.io.IOException

/** Domain error carried by interactor failures. */
sealed class M360Error {
    abstract val cause: Throwable

    /** No connection, timeout or other I/O failure. */
    data class Network(override val cause: Throwable) : M360Error()

    data class Unknown(override val cause: Throwable) : M360Error()
}

fun Throwable.toM360Error(): M360Error = when (this) {
    is IOException -> M360Error.Network(this)
    else -> M360Error.Unknown(this)
}

/** Logs the error and its cause at ERROR level; does nothing without a printer. */
fun M360Error.report() {
    Logger.printer?.takeIf { it.isLoggable(Logger.Level.ERROR) }
        ?.log(Logger.Level.ERROR, "report", cause, this::class.simpleName.orEmpty())
}

@JvmName("reportError")
fun report(error: M360Error) = error.report()
