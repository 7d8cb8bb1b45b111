/*
 * Declares the roles of the change-password screen: the presenter starts and receives validated
 * input, the view shows the model and errors, and the flow controller leaves the screen.
 */
package com.m360.android.login.ui.login.changepassword

import com.m360.android.login.core.model.ChangePasswordUserInput
import com.m360.android.login.ui.login.changepassword.model.ChangePasswordUiModel

interface ChangePasswordContract {
    interface Presenter {
        fun start()
        fun onPasswordsValidated(input: ChangePasswordUserInput)
    }

    interface View {
        fun setUiModel(uiModel: ChangePasswordUiModel)
        fun showError(error: String)
        fun showExplicitConsentError(error: String)
    }

    interface FlowController {
        fun routeToLoggedScreen()
    }
}
