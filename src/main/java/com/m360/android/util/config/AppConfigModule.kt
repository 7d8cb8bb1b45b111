package com.m360.android.util.config

import org.koin.core.module.Module
import org.koin.dsl.module

/** App-wide configuration definitions; none are needed yet. */
fun appConfigModule(): Module = module { }
