/*
 * Builds a new login Koin module on each call, with no definitions.
 */
package com.m360.mobile.login.di

import org.koin.dsl.module

fun loginModule() = module { }
