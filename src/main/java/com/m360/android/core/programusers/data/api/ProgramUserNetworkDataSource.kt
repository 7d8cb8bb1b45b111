/*
 * Receives the program API through Dagger and declares no methods.
 */
package com.m360.android.core.programusers.data.api

import com.m360.android.core.program.data.api.ProgramApi
import javax.inject.Inject

class ProgramUserNetworkDataSource @Inject constructor(private val backend: ProgramApi)
