/*
 * Holds what the email screen shows: the typed email, known logins, an error and the loading
 * state.
 */
package com.m360.android.login.ui.login.email.model

data class EmailUiModel(
    var email: String,
    val knownLogins: List<String>,
    val errorMessage: String?,
    val loading: Boolean,
)
