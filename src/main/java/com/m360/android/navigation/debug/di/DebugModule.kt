/*
 * Supplies a Koin module that declares no definitions.
 */
package com.m360.android.navigation.debug.di

import org.koin.dsl.module

fun debugModule() = module { }
