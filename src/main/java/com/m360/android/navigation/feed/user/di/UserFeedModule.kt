/*
 * Supplies a Koin module that declares no definitions.
 */
package com.m360.android.navigation.feed.user.di

import org.koin.dsl.module

fun userFeedModule() = module { }
