/*
 * An empty class that Dagger builds through its inject constructor.
 */
package com.m360.android.core.account.core.interactor

import javax.inject.Inject

class GetSharedModeEnabledInteractor @Inject constructor()
