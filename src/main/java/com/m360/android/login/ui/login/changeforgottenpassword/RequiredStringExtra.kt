/*
 * Reads a required string extra from the Activity's intent on each call, throwing
 * IllegalStateException when the key is absent.
 */
package com.m360.android.login.ui.login.changeforgottenpassword

import android.app.Activity

internal class RequiredStringExtra(
    private val activity: Activity,
    private val key: String
) : () -> String {
    override fun invoke() = checkNotNull(activity.intent.takeIf { it.hasExtra(key) }) {
        "Extra $key is required"
    }.getStringExtra(key) as String
}
