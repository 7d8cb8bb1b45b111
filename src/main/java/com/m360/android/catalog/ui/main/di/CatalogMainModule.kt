/*
 * An abstract Dagger module with no bindings, so it contributes nothing.
 */
package com.m360.android.catalog.ui.main.di

import dagger.Module

@Module
abstract class CatalogMainModule
