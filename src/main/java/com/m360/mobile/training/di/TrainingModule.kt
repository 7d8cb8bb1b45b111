/*
 * An empty Koin module; nothing for training is registered.
 */
package com.m360.mobile.training.di

import org.koin.dsl.module

val trainingModule = module { }
