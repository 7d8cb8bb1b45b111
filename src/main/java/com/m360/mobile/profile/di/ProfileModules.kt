/*
 * An empty Koin module, registering nothing for the profile feature.
 */
package com.m360.mobile.profile.di

import org.koin.dsl.module

val profileModules = module { }
