/*
 * Declares an injectable class with no members and an @Inject constructor.
 */
package com.m360.android.login.core.interactor

import javax.inject.Inject

class LogoutInteractor @Inject constructor()
