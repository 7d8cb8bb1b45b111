/*
 * Koin module for certificates that declares no definitions, so loading it binds nothing.
 */
package com.m360.mobile.certificate.di

import org.koin.dsl.module

val certificateModules = module { }
