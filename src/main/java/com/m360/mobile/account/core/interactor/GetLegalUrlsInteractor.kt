package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.ApiLegalUrls
import com.m360.mobile.util.Either

/** The terms of use, and the privacy policy when there is one, that a user consents to. */
class GetLegalUrlsInteractor(private val accountApi: AccountApi) {
    suspend fun execute(): Either<ApiLegalUrls, Throwable> = accountApi.getLegalUrls()
}
