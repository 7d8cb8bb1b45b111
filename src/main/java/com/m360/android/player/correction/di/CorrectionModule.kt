/*
 * Registers an Android injector for the correction fragment, built from the fragment module's
 * bindings in a fragment-scoped subcomponent.
 */
package com.m360.android.player.correction.di

import com.m360.android.player.correction.view.CorrectionFragment
import com.m360.android.util.di.FragmentScoped
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class CorrectionModule {

    @FragmentScoped
    @ContributesAndroidInjector(modules = [CorrectionFragmentModule::class])
    abstract fun correctionFragment(): CorrectionFragment
}
