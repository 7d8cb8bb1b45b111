package com.m360.android.login.core.interactor

import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.util.Either

/** Asks the backend to send the mail a link to choose a new password. */
class ResetPasswordInteractor(private val accountApi: AccountApi) {
    suspend fun execute(mail: String): Either<Unit, Throwable> = accountApi.resetPassword(mail)
}
