/*
 * Starts the app: Dagger builds the component that injects this application, then onCreate sets up
 * Realm, the shared strings and Koin, and gives the logger a printer taken from Koin.
 */
package com.m360.android

import com.m360.android.di.DaggerAppComponent
import com.m360.android.di.KoinInitializer
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.ui.Strings
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.realm.Realm
import javax.inject.Inject

class M360Application : DaggerApplication() {

    @Inject
    internal lateinit var koinInitializer: KoinInitializer

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = DaggerAppComponent.factory().create(this)

    override fun onCreate() {
        // Dagger injects this application in super.onCreate(); Koin must be up before any activity is injected.
        super.onCreate()
        // Realm.init must come before any Realm.getDefaultInstance call, which every Realm
        // repository makes.
        Realm.init(this)
        Strings.init(this)
        Logger.printer = koinInitializer.init().koin.get()
    }
}
