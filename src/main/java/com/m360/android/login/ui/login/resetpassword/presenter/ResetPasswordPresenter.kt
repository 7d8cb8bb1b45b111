/*
 * Drives the reset-password screen from one ResetPasswordUiModel. Each assignment pushes the whole
 * model to the view, and start replays the current one. A validated mail runs
 * ResetPasswordInteractor, whose Either result picks the success dialog or the error dialog. Back
 * and success confirmation both lead to the password screen.
 */
package com.m360.android.login.ui.login.resetpassword.presenter

import com.m360.android.login.core.interactor.ResetPasswordInteractor
import com.m360.android.login.ui.login.resetpassword.ResetPasswordContract
import com.m360.android.login.ui.login.resetpassword.model.ResetPasswordUiModel
import com.m360.mobile.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class ResetPasswordPresenter(
    private val view: ResetPasswordContract.View,
    private val flowController: ResetPasswordContract.FlowController,
    uiScope: CoroutineScope,
    mail: String,
    private val resetPasswordInteractor: ResetPasswordInteractor,
) : CoroutineScope by uiScope,
    ResetPasswordContract.Presenter {

    /**
     * The observer fires on every assignment but not for the initial value, which is why start
     * sends it explicitly.
     */
    private var uiModel: ResetPasswordUiModel by Delegates.observable(ResetPasswordUiModel(mail, loading = false)) { _, _, newValue ->
        view.setUiModel(newValue)
    }

    override fun start() = view.setUiModel(uiModel)

    override fun onMailValidated(mail: String) {
        launch {
            uiModel = ResetPasswordUiModel(mail, loading = true)
            val result = resetPasswordInteractor.execute(mail)
            // copy keeps the mail just submitted, so the field still shows it once loading ends.
            uiModel = uiModel.copy(loading = false)
            when (result) {
                is Either.First -> view.showResetPasswordSuccess()
                is Either.Second -> view.showError()
            }
        }
    }

    override fun onBackButtonClick() = flowController.routeToPasswordScreen()

    override fun onSuccessConfirmationValidated() = flowController.routeToPasswordScreen()
}
