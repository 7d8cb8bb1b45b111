/*
 * Builds the media Koin modules. Each MediaRepository request gets a new NetworkMediaRepository,
 * and one shared MediaContentRepository takes as its third dependency the client registered under
 * DOWNLOAD_API_CLIENT.
 */
package com.m360.mobile.media.di

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.data.api.NetworkMediaRepository
import com.m360.mobile.util.di.DOWNLOAD_API_CLIENT
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun mediaModule() = module {
    factory<MediaRepository> { NetworkMediaRepository(get(), get()) }
}

fun androidMediaModule() = module {
    single<com.m360.mobile.media.core.boundary.MediaContentRepository> {
        com.m360.android.media.data.ApiMediaContentRepository(get(), get(), get(named(DOWNLOAD_API_CLIENT)))
    }
}
