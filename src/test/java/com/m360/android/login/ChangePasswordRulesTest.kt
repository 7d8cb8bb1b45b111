/*
 * Checks the change-password rules that run before and after the backend call: the input checker's
 * order of errors, which field each error lands on with which message, and which links the consent
 * text carries. The checker and the UI-model mapper are tested separately, with the mapper reading
 * real string resources from Robolectric's application. Every mapping starts from an empty
 * `ChangePasswordUiModel`, so each expected model differs from it in one field at most.
 */
package com.m360.android.login

import android.app.Application
import android.text.style.URLSpan
import com.m360.android.R
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.login.core.interactor.ChangePasswordInputChecker
import com.m360.android.login.core.interactor.ChangePasswordInputChecker.Error
import com.m360.android.login.core.model.ChangePasswordUserInput
import com.m360.android.login.ui.login.changepassword.model.ChangePasswordUiModel
import com.m360.android.login.ui.login.changepassword.presenter.ChangePasswordUiModelMapper
import com.m360.mobile.account.core.interactor.ChangePasswordInteractor.Response
import com.m360.mobile.design.ErrorUiModelMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Reads strings through the app's resources, so expected messages come from the same string
     * ids.
     */
    private val mapper = ChangePasswordUiModelMapper(ResourcesRepository(context), ErrorUiModelMapper())
    /**
     * The empty model every mapping starts from.
     */
    private val model = ChangePasswordUiModel()

    @Test
    fun `the checker tells the first rule broken`() {
        val checker = ChangePasswordInputChecker()
        // The repeated password defaults to the new one and consent to null, so each case breaks
        // only the rule it names.
        fun check(old: String, new: String, repeat: String = new, terms: Boolean? = null) =
            checker.check(ChangePasswordUserInput(old, new, repeat, terms))
        // The old password is checked first: "a#1" is too short and the new one is not looked at.
        assertEquals(Error.OLD_PASSWORD_TOO_SHORT, check("a#1", "short"))
        // "abcdefgh1" is long enough but fails the complexity rule.
        assertEquals(Error.OLD_PASSWORD_TOO_SIMPLE, check("abcdefgh1", "short"))
        assertEquals(Error.NEW_PASSWORD_TOO_SHORT, check("Alice#2024", "a#1"))
        assertEquals(Error.NEW_PASSWORD_TOO_SIMPLE, check("Alice#2024", "abcdefgh1"))
        // Both passwords valid but equal gives the "must be new" error.
        assertEquals(Error.NEW_PASSWORD_MATCH_OLD_PASSWORD, check("Alice#2024", "Alice#2024"))
        assertEquals(Error.REPEAT_NEW_PASSWORD_DONT_MATCH, check("Alice#2024", "Better#2025", "Better#2026"))
        // Consent set to false is an error; left null, as in the last case, it is not checked.
        assertEquals(Error.TERMS_NOT_ACCEPTED, check("Alice#2024", "Better#2025", terms = false))
        assertEquals(null, check("Alice#2024", "Better#2025", terms = true))
        assertEquals(null, check("Alice#2024", "Better#2025"))
    }

    @Test
    fun `each error goes to its field with its message`() {
        fun old(id: Int) = model.copy(oldPasswordError = context.getString(id))
        fun new(id: Int) = model.copy(newPasswordError = context.getString(id))
        // Maps every checker error to the only field it should change, with the message it should
        // show there.
        val expected = mapOf(
            Error.OLD_PASSWORD_TOO_SHORT to old(R.string.account_creation_password_too_short),
            Error.OLD_PASSWORD_TOO_SIMPLE to old(R.string.account_creation_password_special_char),
            Error.NEW_PASSWORD_TOO_SHORT to new(R.string.account_creation_password_too_short),
            Error.NEW_PASSWORD_TOO_SIMPLE to new(R.string.account_creation_password_special_char),
            Error.NEW_PASSWORD_MATCH_OLD_PASSWORD to new(R.string.account_creation_passeword_shall_be_new),
            Error.REPEAT_NEW_PASSWORD_DONT_MATCH to model.copy(repeatNewPasswordError = context.getString(R.string.prompt_passwords_dont_match)),
            Error.TERMS_NOT_ACCEPTED to model,
        )
        // Each error's name is the assertion message, so a failure tells which entry broke.
        Error.entries.forEach { assertEquals(it.name, expected[it], mapper.getUiModelWithError(model, it)) }
        // Backend responses map to fields too: a wrong current password goes to the old field,
        // invalid and reused passwords to the new one, and success leaves the model unchanged.
        assertEquals(old(R.string.error_incorrect_password), mapper.getUiModelWithError(model, Response.WrongCurrentPassword))
        assertEquals(new(R.string.error_invalid_password), mapper.getUiModelWithError(model, Response.InvalidNewPassword))
        assertEquals(new(R.string.prompt_reused_password), mapper.getUiModelWithError(model, Response.ReusedPassword))
        assertEquals(model, mapper.getUiModelWithError(model, Response.Success))
    }

    @Test
    fun `the consent links the privacy policy only when there is one`() {
        // Collects the URLs of the `URLSpan`s in the consent message, in the order the spans are
        // returned.
        fun links(privacy: String?) = mapper.getConsentMessage(privacy, "https://example.com/terms")
            .let { message -> message.getSpans(0, message.length, URLSpan::class.java).map { it.url } }
        // Without a privacy URL only the terms link is set; with one, the privacy link comes
        // before the terms link.
        assertEquals(listOf("https://example.com/terms"), links(null))
        assertEquals(listOf("https://example.com/privacy", "https://example.com/terms"), links("https://example.com/privacy"))
    }
}
