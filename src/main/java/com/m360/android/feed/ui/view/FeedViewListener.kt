/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.m360.android.feed.ui.view

interface FeedViewListener
