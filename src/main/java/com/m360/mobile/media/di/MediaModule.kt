package com.m360.mobile.media.di

import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.data.api.NetworkMediaRepository
import org.koin.dsl.module

fun mediaModule() = module {
    factory<MediaRepository> { NetworkMediaRepository(get()) }
}

fun androidMediaModule() = module { }
