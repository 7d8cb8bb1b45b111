/*
 * The reset screen's state: the mail field's text, and whether a request runs.
 */
package com.m360.android.login.ui.login.resetpassword.model

data class ResetPasswordUiModel(val mail: String, val loading: Boolean)
