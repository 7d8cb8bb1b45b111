/*
 * Checks a password change input and returns the first broken rule as an Error, or null when every
 * rule passes.
 */
package com.m360.android.login.core.interactor

import com.m360.android.login.core.model.ChangePasswordUserInput

/** Passwords have at least 8 characters, one of them neither a letter nor a digit. The first broken rule is told. */
class ChangePasswordInputChecker {
    fun check(input: ChangePasswordUserInput): Error? = with(input) {
        when {
            // The rules run top to bottom. For example, an old password "abc" fails the length
            // check before anything about the new password is examined.
            oldPassword.length < MIN_LENGTH -> Error.OLD_PASSWORD_TOO_SHORT
            // all is true for any string made only of letters and digits, such as "abcd1234",
            // which makes it too simple.
            oldPassword.all(Char::isLetterOrDigit) -> Error.OLD_PASSWORD_TOO_SIMPLE
            newPassword.length < MIN_LENGTH -> Error.NEW_PASSWORD_TOO_SHORT
            newPassword.all(Char::isLetterOrDigit) -> Error.NEW_PASSWORD_TOO_SIMPLE
            newPassword == oldPassword -> Error.NEW_PASSWORD_MATCH_OLD_PASSWORD
            repeatNewPassword != newPassword -> Error.REPEAT_NEW_PASSWORD_DONT_MATCH
            // The comparison with false lets null pass, so an input where no consent was asked
            // skips this rule.
            termsAccepted == false -> Error.TERMS_NOT_ACCEPTED
            else -> null
        }
    }

    enum class Error {
        OLD_PASSWORD_TOO_SHORT,
        OLD_PASSWORD_TOO_SIMPLE,
        NEW_PASSWORD_TOO_SHORT,
        NEW_PASSWORD_TOO_SIMPLE,
        NEW_PASSWORD_MATCH_OLD_PASSWORD,
        REPEAT_NEW_PASSWORD_DONT_MATCH,
        TERMS_NOT_ACCEPTED,
    }

    private companion object {
        const val MIN_LENGTH = 8
    }
}
