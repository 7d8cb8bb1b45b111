/*
 * Defines the roles of the email-entry screen. The presenter loads initial state and reacts to
 * typed and submitted emails, and the view renders the model and alerts. The flow controller
 * routes to the password, SSO, change-password or logged-in screens.
 */
package com.m360.android.login.ui.login.email

import com.m360.android.login.ui.login.email.model.EmailUiModel
import com.m360.mobile.account.core.entity.Sso

interface EmailContract {

    interface Presenter {
        fun start()
        fun onEmailChanged(email: String)
        fun onEmailValidated(email: String)
    }

    interface View {
        fun setUiModel(uiModel: EmailUiModel)
        fun showError(error: String)
        fun showNoAccountAlert()
    }

    interface FlowController {
        fun routeToLoggedScreen()
        fun routeToPasswordScreen()
        fun routeToSsoLoginScreen(sso: Sso)
        fun routeToChangePassword()
    }
}
