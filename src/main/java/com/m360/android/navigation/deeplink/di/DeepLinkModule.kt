/*
 * Dagger module for deep links. It contributes an activity-scoped injector for DeepLinkActivity
 * and provides a ProgramApi built on the injected Ktor HttpClient.
 */
package com.m360.android.navigation.deeplink.di

import com.m360.android.core.program.data.api.ProgramApi
import com.m360.android.navigation.deeplink.view.DeepLinkActivity
import com.m360.android.util.di.ActivityScoped
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import io.ktor.client.HttpClient

@Module
internal abstract class DeepLinkModule {

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun deepLinkActivity(): DeepLinkActivity

    companion object {
        @Provides
        fun provideProgramApi(client: HttpClient) = ProgramApi(client)
    }
}
