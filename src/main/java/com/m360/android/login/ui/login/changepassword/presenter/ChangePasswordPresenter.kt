/*
 * Drives the change password screen. start loads the legal URLs to build the consent message.
 * onPasswordsValidated checks the input and, if it passes, changes the password and then signs in
 * again. Screen state lives in uiModel, whose observable delegate sends every assignment to the
 * view, so each state change is one assignment of a new copy. Field errors go into the model,
 * dialog errors go to showError, and a missing consent goes to showExplicitConsentError.
 * Coroutines run in uiScope, which the presenter exposes as its own CoroutineScope.
 */
package com.m360.android.login.ui.login.changepassword.presenter

import com.m360.android.login.core.interactor.ChangePasswordInputChecker
import com.m360.android.login.core.interactor.LoginInteractor
import com.m360.android.login.core.model.ChangePasswordUserInput
import com.m360.android.login.ui.login.changepassword.ChangePasswordContract
import com.m360.android.login.ui.login.changepassword.model.ChangePasswordUiModel
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/** Changes mail's password once the input passes the checker; the consent is asked when the backend names terms. */
class ChangePasswordPresenter(
    private val view: ChangePasswordContract.View,
    private val flowController: ChangePasswordContract.FlowController,
    uiScope: CoroutineScope,
    private val mail: String,
    private val uiModelMapper: ChangePasswordUiModelMapper,
    private val inputChecker: ChangePasswordInputChecker,
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val getLegalUrlsInteractor: GetLegalUrlsInteractor,
    private val loginInteractor: LoginInteractor,
) : CoroutineScope by uiScope,
    ChangePasswordContract.Presenter {

    /**
     * The screen starts in the loading state. The initial value is not sent to the view, because
     * observable fires only on assignment.
     */
    private var uiModel: ChangePasswordUiModel by Delegates.observable(ChangePasswordUiModel(loading = true)) { _, _, newValue ->
        view.setUiModel(newValue)
    }

    override fun start() {
        launch {
            // When the URLs fail to load, consentMessage stays null, so the view hides the
            // checkbox, termsAccepted becomes null, and the terms rule passes.
            when (val legalUrls = getLegalUrlsInteractor.execute()) {
                is Either.First -> uiModel = ChangePasswordUiModel(
                    consentMessage = uiModelMapper.getConsentMessage(legalUrls.value.privacyPolicyUrl, legalUrls.value.termsOfUseUrl),
                )
                is Either.Second -> {
                    uiModel = ChangePasswordUiModel()
                    view.showError(uiModelMapper.getDialogError(legalUrls.value.toM360Error()))
                }
            }
        }
    }

    override fun onPasswordsValidated(input: ChangePasswordUserInput) {
        // Earlier field errors are cleared first, so only the current error, if any, is shown.
        val cleared = uiModel.copy(oldPasswordError = null, newPasswordError = null, repeatNewPasswordError = null)
        when (val error = inputChecker.check(input)) {
            null -> changePassword(cleared, input)
            // A missing consent is shown on the checkbox rather than as a field error in the
            // model.
            ChangePasswordInputChecker.Error.TERMS_NOT_ACCEPTED -> {
                uiModel = cleared
                view.showExplicitConsentError(uiModelMapper.getTermsNotAcceptedError())
            }
            else -> uiModel = uiModelMapper.getUiModelWithError(cleared, error)
        }
    }

    private fun changePassword(cleared: ChangePasswordUiModel, input: ChangePasswordUserInput) {
        launch {
            // Loading disables the validate button in the view until a response arrives.
            uiModel = cleared.copy(loading = true)
            val response = changePasswordInteractor.execute(mail, input.oldPassword, input.newPassword)
            // uiModel is read again after the suspend call, so the state current at that point is
            // kept.
            val done = uiModel.copy(loading = false)
            // Besides Success and Failure, any other Response case is turned into a field error by
            // the mapper.
            when (response) {
                ChangePasswordInteractor.Response.Success -> signIn(done, input.newPassword)
                is ChangePasswordInteractor.Response.Failure -> {
                    uiModel = done
                    view.showError(uiModelMapper.getDialogError(response.error))
                }
                else -> uiModel = uiModelMapper.getUiModelWithError(done, response)
            }
        }
    }

    /** Signed in again with the new password, so that the account kept on the device has its new hash. */
    private suspend fun signIn(done: ChangePasswordUiModel, newPassword: String) {
        // WrongPassword and UnknownMail carry no M360Error, so an Unknown error naming the
        // response is shown instead.
        when (val response = loginInteractor.execute(mail, newPassword)) {
            is LoginInteractor.Response.Success -> flowController.routeToLoggedScreen()
            else -> {
                uiModel = done
                val error = (response as? LoginInteractor.Response.Failure)?.error
                view.showError(uiModelMapper.getDialogError(error ?: M360Error.Unknown(IllegalStateException("Login refused: $response"))))
            }
        }
    }
}
