/*
 * An empty class with an inject constructor and no members.
 */
package com.m360.android.core.program.core.interactor

import javax.inject.Inject

class LoadProgramUsersInteractor @Inject constructor()
