/*
 * Koin bindings for the two workspace repositories. factory builds a new repository on each
 * lookup, and each get() resolves the HttpClient and the matching DAO from the Koin graph.
 */
package com.m360.mobile.workspace.di

import com.m360.mobile.workspace.core.boundary.PathWorkspaceRepository
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import com.m360.mobile.workspace.data.api.NetworkPathWorkspaceRepository
import com.m360.mobile.workspace.data.api.NetworkSessionWorkspaceRepository
import org.koin.dsl.module

val workspaceModules = module {
    factory<PathWorkspaceRepository> { NetworkPathWorkspaceRepository(get(), get()) }
    factory<SessionWorkspaceRepository> { NetworkSessionWorkspaceRepository(get(), get()) }
}
