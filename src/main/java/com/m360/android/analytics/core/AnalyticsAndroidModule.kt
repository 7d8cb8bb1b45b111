/*
 * Declares an empty Koin module, so loading it registers nothing.
 */
package com.m360.android.analytics.core

import org.koin.dsl.module

val analyticsAndroidModule = module { }
