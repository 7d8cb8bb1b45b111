package com.m360.android.util.di

import dagger.Module

/** Listed in injector subcomponents; nothing in them is bound yet. */
@Module
abstract class ActivityStarterActivityModule

@Module
abstract class ActivityStarterFragmentModule

@Module
abstract class FragmentManagerModule
