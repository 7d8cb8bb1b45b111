package com.m360.mobile.player.di

import org.koin.dsl.module

val playerModules = module { }
