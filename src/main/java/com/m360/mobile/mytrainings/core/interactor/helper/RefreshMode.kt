package com.m360.mobile.mytrainings.core.interactor.helper

import kotlin.time.Duration

/** How fresh the data must be, and whether only what is on the device may be used. */
enum class RefreshMode(val freshness: Duration, val isOffline: Boolean) {
    CACHED(Duration.INFINITE, false),
    REFRESH(Duration.ZERO, false),
    OFFLINE(Duration.INFINITE, true),
}
