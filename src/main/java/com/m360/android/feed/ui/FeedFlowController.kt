/*
 * Declares an empty interface; implementers take on no members.
 */
package com.m360.android.feed.ui

interface FeedFlowController
