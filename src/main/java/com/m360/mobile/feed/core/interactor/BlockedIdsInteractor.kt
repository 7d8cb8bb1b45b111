/*
 * Declares an injectable class with an empty @Inject constructor.
 */
package com.m360.mobile.feed.core.interactor

import javax.inject.Inject

class BlockedIdsInteractor @Inject constructor()
