/*
 * Koin module for challenges that declares no definitions, so loading it binds nothing.
 */
package com.m360.mobile.challenge.di

import org.koin.dsl.module

val challengeModules = module { }
