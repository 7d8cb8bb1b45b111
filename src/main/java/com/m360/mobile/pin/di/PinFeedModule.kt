package com.m360.mobile.pin.di

import com.m360.mobile.pin.core.boundary.PinFeedRepository
import org.koin.dsl.module

/** Nothing reads the pinned feed yet: the plainest instance. */
fun pinFeedModule() = module {
    single<PinFeedRepository> { object : PinFeedRepository {} }
}
