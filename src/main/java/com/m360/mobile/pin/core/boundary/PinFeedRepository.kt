package com.m360.mobile.pin.core.boundary

/** The feed of pinned posts; only its type is named by the app's code so far. */
interface PinFeedRepository
