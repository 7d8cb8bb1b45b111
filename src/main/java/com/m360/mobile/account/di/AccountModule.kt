/*
 * Defines the APPLICATION_SCOPE qualifier and a Koin factory that creates a new
 * GetAccountUserInteractor per lookup.
 */
package com.m360.mobile.account.di

import com.m360.mobile.account.core.interactor.GetAccountUserInteractor
import org.koin.core.qualifier.named
import org.koin.dsl.module

val APPLICATION_SCOPE = named("application_scope")

fun accountModule() = module {
    factory { GetAccountUserInteractor(get(), get()) }
}
