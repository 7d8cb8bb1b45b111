/*
 * Turns change-password outcomes into display text. It builds the HTML consent message, puts
 * localized error strings on the matching field of a ChangePasswordUiModel, and maps general
 * errors to dialog text. Both getUiModelWithError overloads return a copy of the given model with
 * one field error set. Cases that match no field return the model unchanged. All text comes from
 * ResourcesRepository, so it follows the current locale.
 */
package com.m360.android.login.ui.login.changepassword.presenter

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.login.R
import com.m360.android.login.core.interactor.ChangePasswordInputChecker
import com.m360.android.login.ui.login.changepassword.model.ChangePasswordUiModel
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.error.M360Error

class ChangePasswordUiModelMapper(
    private val resources: ResourcesRepository,
    private val errorUiModelMapper: ErrorUiModelMapper,
) {

    /**
     * A null privacyPolicyUrl selects the terms-only template with one argument; otherwise both
     * URLs fill the combined template. The formatted result is parsed as HTML in legacy mode, so
     * markup in the resource becomes spans rather than literal tags.
     */
    fun getConsentMessage(privacyPolicyUrl: String?, termsOfUseUrl: String): Spanned {
        val message = when (privacyPolicyUrl) {
            null -> resources.getString(R.string.terms_of_use_message_formatted, termsOfUseUrl)
            else -> resources.getString(
                R.string.privacy_policy_and_terms_of_user_message_formatted,
                privacyPolicyUrl,
                termsOfUseUrl
            )
        }
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * These are client-side validation errors. The too-short and too-simple cases share the same
     * strings for the old and new password fields, and only the target field differs.
     */
    fun getUiModelWithError(
        uiModel: ChangePasswordUiModel,
        error: ChangePasswordInputChecker.Error,
    ) = when (error) {
        ChangePasswordInputChecker.Error.OLD_PASSWORD_TOO_SHORT ->
            uiModel.copy(oldPasswordError = resources.getString(R.string.account_creation_password_too_short))
        ChangePasswordInputChecker.Error.OLD_PASSWORD_TOO_SIMPLE ->
            uiModel.copy(oldPasswordError = resources.getString(R.string.account_creation_password_special_char))
        ChangePasswordInputChecker.Error.NEW_PASSWORD_TOO_SHORT ->
            uiModel.copy(newPasswordError = resources.getString(R.string.account_creation_password_too_short))
        ChangePasswordInputChecker.Error.NEW_PASSWORD_TOO_SIMPLE ->
            uiModel.copy(newPasswordError = resources.getString(R.string.account_creation_password_special_char))
        ChangePasswordInputChecker.Error.NEW_PASSWORD_MATCH_OLD_PASSWORD ->
            uiModel.copy(newPasswordError = resources.getString(R.string.account_creation_passeword_shall_be_new))
        ChangePasswordInputChecker.Error.REPEAT_NEW_PASSWORD_DONT_MATCH ->
            uiModel.copy(repeatNewPasswordError = resources.getString(R.string.prompt_passwords_dont_match))
        // Missing consent has no field to mark, so the model comes back as given. Its message
        // comes from getTermsNotAcceptedError instead.
        ChangePasswordInputChecker.Error.TERMS_NOT_ACCEPTED -> uiModel
    }

    fun getTermsNotAcceptedError(): String {
        return resources.getString(R.string.error_should_give_explicit_consent)
    }

    /**
     * These are server responses. A wrong current password marks the old-password field, while
     * invalid or reused passwords mark the new-password field. Any other response returns the
     * model as it was passed in.
     */
    fun getUiModelWithError(
        uiModel: ChangePasswordUiModel,
        error: ChangePasswordInteractor.Response,
    ) = when(error) {
        ChangePasswordInteractor.Response.WrongCurrentPassword -> uiModel.copy(
            oldPasswordError = resources.getString(R.string.error_incorrect_password)
        )
        ChangePasswordInteractor.Response.InvalidNewPassword -> uiModel.copy(
            newPasswordError = resources.getString(R.string.error_invalid_password)
        )
        ChangePasswordInteractor.Response.ReusedPassword -> uiModel.copy(
            newPasswordError = resources.getString(R.string.prompt_reused_password)
        )
        else -> uiModel
    }

    /**
     * Delegates to ErrorUiModelMapper and keeps only the description for the dialog.
     */
    fun getDialogError(error: M360Error): String = errorUiModelMapper.mapError(error).errorDescription
}
