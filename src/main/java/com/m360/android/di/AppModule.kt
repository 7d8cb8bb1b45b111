/*
 * Dagger module binding the application as Application and Context, and handing Koin's global
 * container to Dagger.
 */
package com.m360.android.di

import android.app.Application
import android.content.Context
import com.m360.android.M360Application
import dagger.Binds
import dagger.Module
import dagger.Provides
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

@Module
abstract class AppModule {
    @Binds
    abstract fun bindApplication(application: M360Application): Application

    /**
     * The binds chain: Context resolves to Application, which resolves to M360Application.
     */
    @Binds
    abstract fun bindContext(application: Application): Context

    companion object {
        /** The running container, read on each injection. */
        @Provides
        fun provideKoin(): Koin = GlobalContext.get()
    }
}
