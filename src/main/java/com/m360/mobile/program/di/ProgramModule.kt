/*
 * An empty Koin module; nothing for programs is registered.
 */
package com.m360.mobile.program.di

import org.koin.dsl.module

val programModule = module { }
