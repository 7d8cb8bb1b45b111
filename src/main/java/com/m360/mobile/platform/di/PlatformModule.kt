/*
 * An empty Koin module that registers no definition.
 */
package com.m360.mobile.platform.di

import org.koin.dsl.module

val platformModule = module { }
