/*
 * Koin module for companies that declares no definitions, so loading it binds nothing.
 */
package com.m360.mobile.company.di

import org.koin.dsl.module

val companyModule = module { }
