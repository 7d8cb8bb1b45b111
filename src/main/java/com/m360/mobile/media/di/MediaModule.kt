package com.m360.mobile.media.di

import android.content.Context
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.data.FileMediaContentRepository
import com.m360.mobile.media.data.api.NetworkMediaRepository
import com.m360.mobile.util.di.DOWNLOAD_API_CLIENT
import java.io.File
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun mediaModule() = module {
    factory<MediaRepository> { NetworkMediaRepository(get()) }
}

fun androidMediaModule() = module {
    factory<MediaContentRepository> {
        FileMediaContentRepository(get(named(DOWNLOAD_API_CLIENT)), get(), File(get<Context>().filesDir, "thumbnails"))
    }
}
