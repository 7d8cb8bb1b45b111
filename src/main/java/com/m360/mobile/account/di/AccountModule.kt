package com.m360.mobile.account.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val APPLICATION_SCOPE = named("application_scope")

fun accountModule() = module { }
