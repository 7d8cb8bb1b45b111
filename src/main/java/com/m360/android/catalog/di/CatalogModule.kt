/*
 * Builds a new, empty Koin module on each call, registering nothing.
 */
package com.m360.android.catalog.di

import org.koin.dsl.module

fun catalogModule() = module { }
