/*
 * A Koin module that defines no dependencies.
 */
package com.m360.android.validations.di

import org.koin.dsl.module

val validationAndroidModules = module { }
