package com.m360.mobile.pin.core.boundary

import com.m360.mobile.util.cache.CacheContainer

/** The feed of pinned posts; its cache is stale once a post is published. */
interface PinFeedRepository : CacheContainer
