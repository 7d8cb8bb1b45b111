/*
 * Reads a required boolean from a fragment's arguments each time it is invoked, throwing when the
 * arguments bundle is missing or lacks the key.
 */
package com.m360.android.login.ui.login.resetpassword.view

import androidx.fragment.app.Fragment

internal class ResetPasswordFragmentArgument(
    private val fragment: Fragment,
    private val key: String
) : () -> Boolean {

    override fun invoke(): Boolean {
        val args = fragment.arguments
        // A null bundle makes the safe call yield null, which is not true, so both cases throw.
        if (args?.containsKey(key) != true) {
            throw IllegalStateException("Extra $key is required")
        }
        return args.getBoolean(key, false)
    }
}
