package com.m360.mobile.workspace.di

import com.m360.mobile.workspace.core.boundary.PathWorkspaceRepository
import com.m360.mobile.workspace.data.api.NetworkPathWorkspaceRepository
import org.koin.dsl.module

val workspaceModules = module {
    factory<PathWorkspaceRepository> { NetworkPathWorkspaceRepository(get()) }
}
