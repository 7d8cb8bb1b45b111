package com.m360.mobile.pin.di

import org.koin.dsl.module

fun pinFeedModule() = module { }
