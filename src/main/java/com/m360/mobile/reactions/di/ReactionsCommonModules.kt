/*
 * Registers the network reaction repository as ReactionRepository, along with the like and unlike
 * interactors. Each is a Koin factory built anew per resolution.
 */
package com.m360.mobile.reactions.di

import com.m360.mobile.reactions.core.boundary.ReactionRepository
import com.m360.mobile.reactions.core.interactor.LikeInteractor
import com.m360.mobile.reactions.core.interactor.UnlikeInteractor
import com.m360.mobile.reactions.data.NetworkReactionRepository
import org.koin.dsl.module

val reactionsCommonModules = module {
    factory<ReactionRepository> { NetworkReactionRepository(get()) }
    factory { LikeInteractor(get()) }
    factory { UnlikeInteractor(get()) }
}
