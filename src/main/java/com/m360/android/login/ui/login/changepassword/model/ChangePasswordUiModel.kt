package com.m360.android.login.ui.login.changepassword.model

import android.text.Spanned

/** consentMessage is null when no consent is asked. */
data class ChangePasswordUiModel(
    val oldPasswordError: String? = null,
    val newPasswordError: String? = null,
    val repeatNewPasswordError: String? = null,
    val consentMessage: Spanned? = null,
    val loading: Boolean = false,
)
