package com.m360.android.login.core.model

/** termsAccepted is null when no consent was asked. */
data class ChangePasswordUserInput(
    val oldPassword: String,
    val newPassword: String,
    val repeatNewPassword: String,
    val termsAccepted: Boolean?,
)
