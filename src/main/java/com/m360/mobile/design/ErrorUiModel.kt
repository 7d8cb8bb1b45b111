/*
 * Carries an error's title and description as display text.
 */
package com.m360.mobile.design

data class ErrorUiModel(
    val title: String,
    val errorDescription: String,
)
