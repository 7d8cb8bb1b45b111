/*
 * Supplies a Koin module that declares no definitions.
 */
package com.m360.android.navigation.home.di

import org.koin.dsl.module

fun homeAndroidModule() = module { }
