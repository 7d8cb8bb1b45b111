/*
 * Declares a memberless class that Dagger builds through its injectable empty constructor.
 */
package com.m360.android.feed.ui.view.adapter

import javax.inject.Inject

class FeedRecyclerAdapter @Inject constructor()
