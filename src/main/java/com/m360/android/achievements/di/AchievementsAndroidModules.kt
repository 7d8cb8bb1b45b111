package com.m360.android.achievements.di

import org.koin.dsl.module

val achievementsAndroidModules = module { }
