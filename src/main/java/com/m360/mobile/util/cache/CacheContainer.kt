/*
 * Lets a cache be registered so it can be emptied on demand.
 */
package com.m360.mobile.util.cache

interface CacheContainer {
    fun cleanCache()
}
