/*
 * Declares the block-list data access interface, which has no methods.
 */
package com.m360.mobile.feed.data

interface BlockListDao
