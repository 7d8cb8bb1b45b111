/*
 * An empty class with an inject constructor and no members.
 */
package com.m360.android.core.programregistration.core.interactor

import javax.inject.Inject

class RequestProgramRegistrationInteractor @Inject constructor()
