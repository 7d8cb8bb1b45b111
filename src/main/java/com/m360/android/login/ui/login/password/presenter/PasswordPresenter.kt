/*
 * Turns a validated password into one sign-in attempt for the fixed mail, run in the UI scope the
 * view hands in. Loading is shown around LoginInteractor.execute. The response then becomes a
 * route on the flow controller, or an error message built by EmailUiModelMapper.
 */
package com.m360.android.login.ui.login.password.presenter

import com.m360.android.login.core.interactor.LoginInteractor
import com.m360.android.login.ui.login.email.presenter.EmailUiModelMapper
import com.m360.android.login.ui.login.password.PasswordContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Signs mail in with the password; an account with a default password changes it first. */
class PasswordPresenter(
    private val view: PasswordContract.View,
    private val flowController: PasswordContract.FlowController,
    uiScope: CoroutineScope,
    private val mail: String,
    private val uiModelMapper: EmailUiModelMapper,
    private val loginInteractor: LoginInteractor,
) : CoroutineScope by uiScope,
    PasswordContract.Presenter {

    override fun onPasswordValidated(password: String) {
        launch {
            view.setLoading(true)
            val response = loginInteractor.execute(mail, password)
            // Loading is cleared before the response is looked at, so the validate button comes
            // back for every outcome, including the errors where the user tries again.
            view.setLoading(false)
            when (response) {
                is LoginInteractor.Response.Success ->
                    if (response.hasDefaultPassword) flowController.routeToChangePassword() else flowController.routeToLoggedScreen()
                LoginInteractor.Response.WrongPassword -> view.showError(uiModelMapper.getWrongPasswordError())
                LoginInteractor.Response.UnknownMail -> view.showError(uiModelMapper.getNoAccountError())
                is LoginInteractor.Response.Failure -> view.showError(uiModelMapper.getErrorUiModel(response.error).title)
            }
        }
    }
}
