/*
 * Registers the path feature in Koin as factories: the API, both repositories, the detailed path
 * loader and the session selection presenter.
 */
package com.m360.mobile.path.di

import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.boundary.PathSessionRepository
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.path.data.api.NetworkPathRepository
import com.m360.mobile.path.data.api.NetworkPathSessionRepository
import com.m360.mobile.path.data.api.PathApi
import com.m360.mobile.path.ui.sessionselection.SessionSelectionPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val pathModules = module {
    factory { PathApi(get()) }
    factory<PathRepository> { NetworkPathRepository(get(), get(), get()) }
    factory { LoadDetailedPathInteractor(get(), get()) }
    factory<PathSessionRepository> { NetworkPathSessionRepository(get()) }
    // uiScope is a parameter the caller passes when resolving, for example with parametersOf; the
    // other three arguments are resolved from Koin.
    factory { (uiScope: CoroutineScope) -> SessionSelectionPresenter(uiScope, get(), get(), get()) }
}
