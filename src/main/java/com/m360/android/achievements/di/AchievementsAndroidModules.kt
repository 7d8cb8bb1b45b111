/*
 * Tells Koin how to build the network-backed achievement repository and the update interactor, as
 * new instances on each lookup.
 */
package com.m360.android.achievements.di

import com.m360.mobile.achievements.core.boundary.AchievementRepository
import com.m360.mobile.achievements.core.interactor.UpdateAchievementInteractor
import com.m360.mobile.achievements.data.NetworkAchievementRepository
import org.koin.dsl.module

val achievementsAndroidModules = module {
    factory<AchievementRepository> { NetworkAchievementRepository(get()) }
    factory { UpdateAchievementInteractor(get()) }
}
