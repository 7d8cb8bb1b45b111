/*
 * Declares the external-link Koin module, which registers no definitions.
 */
package com.m360.mobile.externallink.di

import org.koin.dsl.module

val externalLinkModules = module { }
