/*
 * Singleton-scoped Dagger root component that injects M360Application. Its Factory takes the
 * application instance, which becomes available as a binding, and the listed modules supply the
 * rest, including Android injector support and bindings for Koin.
 */
package com.m360.android.di

import com.m360.android.M360Application
import com.m360.android.forum.di.ForumModule
import com.m360.android.navigation.deeplink.di.DeepLinkModule
import com.m360.android.player.correction.di.CorrectionModule
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        ActivityBindingModule::class,
        KoinToDaggerModule::class,
        ScormAppModule::class,
        ForumModule::class,
        CorrectionModule::class,
        DeepLinkModule::class,
    ],
)
internal interface AppComponent : AndroidInjector<M360Application> {
    @Component.Factory
    interface Factory : AndroidInjector.Factory<M360Application>
}
