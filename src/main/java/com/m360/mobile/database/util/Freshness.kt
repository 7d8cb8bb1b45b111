package com.m360.mobile.database.util

import kotlin.time.Duration

/** Whether a row synced at this time (epoch ms) is within the freshness asked: ZERO takes none, INFINITE any. */
internal fun Long.isWithin(freshness: Duration) = System.currentTimeMillis() - this < freshness.inWholeMilliseconds
