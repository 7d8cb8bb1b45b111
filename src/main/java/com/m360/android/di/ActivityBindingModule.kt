/*
 * Dagger module in which each abstract function, through @ContributesAndroidInjector, makes Dagger
 * generate a subcomponent and injector for the returned activity, with the listed module installed
 * in it. The functions are never called; Dagger reads only their return types and annotations.
 * Adding an activity means adding one more function of this shape.
 */
package com.m360.android.di

import com.m360.android.navigation.course.di.CourseActivityModule
import com.m360.android.navigation.course.view.CourseActivity
import com.m360.android.navigation.home.di.HomeModule
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.android.navigation.settings.di.SettingsModule
import com.m360.android.navigation.settings.view.SettingsActivity
import com.m360.android.navigation.userprofile.di.UserProfileModule
import com.m360.android.navigation.userprofile.view.UserProfileActivity
import com.m360.android.scorm.di.ScormPlayerModule
import com.m360.android.scorm.ui.player.view.ScormPlayerActivity
import com.m360.android.search.di.SearchFiltersModule
import com.m360.android.search.ui.filter.view.SearchFiltersActivity
import com.m360.android.util.di.ActivityScoped
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** One injector per activity. The checked-in ActivityBindingModule_PathDescriptionActivity joins `includes` with its activity. */
@Module(includes = [ActivityBindingModule_PathDescriptionActivity::class])
abstract class ActivityBindingModule {
    /**
     * Each generated subcomponent carries ActivityScoped, so bindings with that scope live as long
     * as one activity instance and are not shared between activities.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [HomeModule::class])
    abstract fun homeActivity(): HomeActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SearchFiltersModule::class])
    abstract fun searchFiltersActivity(): SearchFiltersActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [ScormPlayerModule::class])
    abstract fun scormPlayerActivity(): ScormPlayerActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [CourseActivityModule::class])
    abstract fun courseActivity(): CourseActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [SettingsModule::class])
    abstract fun settingsActivity(): SettingsActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [UserProfileModule::class])
    abstract fun userProfileActivity(): UserProfileActivity
}
