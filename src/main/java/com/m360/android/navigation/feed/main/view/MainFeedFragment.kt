/*
 * Dagger-injected fragment that declares no members of its own.
 */
package com.m360.android.navigation.feed.main.view

import dagger.android.support.DaggerFragment

class MainFeedFragment : DaggerFragment()
