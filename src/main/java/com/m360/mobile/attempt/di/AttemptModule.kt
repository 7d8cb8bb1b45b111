/*
 * Koin module that hands out a fresh member-less AttemptRepository object on each request.
 */
package com.m360.mobile.attempt.di

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import org.koin.dsl.module

val attemptModule = module {
    factory<AttemptRepository> { object : AttemptRepository {} }
}
