/*
 * Registers NetworkUserRepository as UserRepository, with a new instance per Koin resolution.
 */
package com.m360.mobile.user.di

import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.data.api.NetworkUserRepository
import org.koin.dsl.module

val userModule = module {
    factory<UserRepository> { NetworkUserRepository(get(), get()) }
}
