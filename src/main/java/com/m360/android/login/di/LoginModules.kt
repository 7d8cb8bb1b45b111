/*
 * Registers login classes in Koin as factories, so each lookup builds a new instance. Constructor
 * arguments are resolved by type through get().
 */
package com.m360.android.login.di

import com.m360.android.login.core.boundary.AuthRepository
import com.m360.android.login.core.interactor.GetKnownLoginsInteractor
import com.m360.android.login.core.interactor.GetLoginTypeInteractor
import com.m360.android.login.data.PreferencesAuthRepository
import com.m360.android.login.data.api.LoginApi
import org.koin.dsl.module

val loginModules = module {
    factory { LoginApi(get()) }
    // Bound to the interface type, so it is requested as AuthRepository.
    factory<AuthRepository> { PreferencesAuthRepository(get()) }
    factory { GetKnownLoginsInteractor(get()) }
    factory { GetLoginTypeInteractor(get(), get(), get()) }
}
