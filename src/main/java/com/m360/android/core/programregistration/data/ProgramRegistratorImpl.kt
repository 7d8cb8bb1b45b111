/*
 * Takes the program API from Dagger and declares no methods.
 */
package com.m360.android.core.programregistration.data

import com.m360.android.core.program.data.api.ProgramApi
import javax.inject.Inject

class ProgramRegistratorImpl @Inject constructor(private val backend: ProgramApi)
