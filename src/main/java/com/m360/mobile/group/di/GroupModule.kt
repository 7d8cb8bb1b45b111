package com.m360.mobile.group.di

import org.koin.dsl.module

val groupModule = module { }
