package com.m360.mobile.course.di

import org.koin.dsl.module

val courseModule = module { }
