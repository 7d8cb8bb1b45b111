/*
 * Koin module with no definitions, so loading it registers nothing.
 */
package com.m360.android.dashboard.di

import org.koin.dsl.module

val dashboardAndroidModules = module { }
