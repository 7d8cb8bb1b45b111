/*
 * Dagger module with no bindings and no members.
 */
package com.m360.android.navigation.feed.main.di

import dagger.Module

@Module
abstract class MainFeedModule
