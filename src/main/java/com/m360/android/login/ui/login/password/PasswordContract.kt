package com.m360.android.login.ui.login.password

/** Password step of login, for the mail the email step validated; the flow controller moves on once signed in. */
interface PasswordContract {
    interface Presenter {
        fun onPasswordValidated(password: String)
    }

    interface View {
        fun setLoading(loading: Boolean)
        fun showError(error: String)
    }

    interface FlowController {
        fun routeToLoggedScreen()
        fun routeToChangePassword()
    }
}
