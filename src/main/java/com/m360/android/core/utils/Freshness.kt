package com.m360.android.core.utils

import org.joda.time.Duration

/** How old cached data may be. */
object Freshness {
    val DEFAULT: Duration = Duration.standardHours(1)
    val ANY: Duration = Duration.millis(Long.MAX_VALUE)
}

/** Oldest syncedAt (epoch ms) still fresh enough for this duration. */
fun Duration.toSyncedAt(): Long = System.currentTimeMillis() - millis
