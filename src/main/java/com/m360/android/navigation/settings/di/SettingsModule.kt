/*
 * Dagger bindings that satisfy SettingsContract. The Presenter is bound to SettingsPresenter, and
 * the View to SettingsActivity.
 */
package com.m360.android.navigation.settings.di

import com.m360.android.navigation.settings.SettingsContract
import com.m360.android.navigation.settings.presenter.SettingsPresenter
import com.m360.android.navigation.settings.view.SettingsActivity
import dagger.Binds
import dagger.Module

@Module
abstract class SettingsModule {
    @Binds
    abstract fun bindPresenter(presenter: SettingsPresenter): SettingsContract.Presenter

    @Binds
    abstract fun bindView(view: SettingsActivity): SettingsContract.View
}
