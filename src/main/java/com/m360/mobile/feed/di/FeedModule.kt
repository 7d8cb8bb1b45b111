/*
 * Builds a new feed Koin module on each call, with no definitions.
 */
package com.m360.mobile.feed.di

import org.koin.dsl.module

fun feedModule() = module { }
