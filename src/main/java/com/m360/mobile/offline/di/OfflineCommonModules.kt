/*
 * Registers Koin factories for OfflineApi and for the OfflineContentRepository implementation.
 * Each is given one resolved dependency and is built anew whenever it is requested.
 */
package com.m360.mobile.offline.di

import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.data.DbOfflineContentRepository
import com.m360.mobile.offline.data.api.OfflineApi
import org.koin.dsl.module

val offlineCommonModules = module {
    factory { OfflineApi(get()) }
    factory<OfflineContentRepository> { DbOfflineContentRepository(get()) }
}
