/*
 * Injectable holder of the account, program and shared mode repositories, with no members beyond
 * these private constructor properties.
 */
package com.m360.android.offline.sync.core.interactor.util

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import javax.inject.Inject

class GetOfflineCatalogPrograms @Inject constructor(
    private val accountRepository: AccountRepository,
    private val programRepository: ProgramRepository,
    private val sharedModeRepository: SharedModeRepository,
)
