/*
 * Builds a new history Koin module on each call, with no definitions.
 */
package com.m360.mobile.history.di

import org.koin.dsl.module

fun historyModule() = module { }
