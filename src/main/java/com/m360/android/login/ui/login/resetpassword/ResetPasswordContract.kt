/*
 * Declares the reset-password screen's roles: the presenter takes user events and a start call,
 * the view shows the model, a success confirmation or an error, and the flow controller navigates
 * to the password screen.
 */
package com.m360.android.login.ui.login.resetpassword

import com.m360.android.login.ui.login.resetpassword.model.ResetPasswordUiModel

interface ResetPasswordContract {
    interface FlowController {
        fun routeToPasswordScreen()
    }

    interface Presenter {

        fun onMailValidated(mail: String)
        fun onBackButtonClick()
        fun onSuccessConfirmationValidated()

        fun start()
    }

    interface View {
        fun setUiModel(uiModel: ResetPasswordUiModel)
        fun showResetPasswordSuccess()
        fun showError()
    }
}
