package com.m360.mobile.media.di

import org.koin.dsl.module

fun mediaModule() = module { }

fun androidMediaModule() = module { }
