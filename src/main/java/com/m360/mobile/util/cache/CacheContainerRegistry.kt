package com.m360.mobile.util.cache

/** Holds cache containers so they can all be wiped at once, e.g. on logout. */
class CacheContainerRegistry {
    private val containers = mutableListOf<CacheContainer>()

    @Synchronized
    fun registerContainer(container: CacheContainer) {
        containers += container
    }

    @Synchronized
    fun cleanAllCaches() = containers.forEach(CacheContainer::cleanCache)
}
