package com.m360.android.classroom.di

import org.koin.dsl.module

val classroomAndroidModules = module { }
