/*
 * A fragment Dagger injects on attach; it declares no view or members.
 */
package com.m360.android.catalog.ui.main.view

import dagger.android.support.DaggerFragment

class CatalogFragment : DaggerFragment()
