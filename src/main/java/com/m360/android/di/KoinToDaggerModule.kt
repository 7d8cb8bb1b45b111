package com.m360.android.di

import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.util.network.UrlConfig
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import org.koin.core.context.GlobalContext

/** Hands the running Koin container's instances to Dagger. */
@Module
internal object KoinToDaggerModule {
    @Provides
    fun getMyPaths(): GetMyPaths = GlobalContext.get().get()

    @Provides
    fun loadDetailedPathInteractor(): LoadDetailedPathInteractor = GlobalContext.get().get()

    @Provides
    fun urlConfig(): UrlConfig = GlobalContext.get().get()

    @Provides
    fun httpClient(): HttpClient = GlobalContext.get().get()
}
