package com.m360.mobile.mytrainings.di

import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths
import org.koin.dsl.module

val coreModule = module {
    // Account, user, path, path workspace and offline content repositories
    factory {
        // A factory builds a new GetMyPaths on each injection, and each get() resolves its
        // argument by type.
        GetMyPaths(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val myTrainingsModules
    get() = listOf(
        coreModule,
    )
