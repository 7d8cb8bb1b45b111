/*
 * Keeps the signed-in mail and its token in a private shared-preferences file named
 * authentication. get rebuilds an Authentication from the mail alone, save writes both keys in one
 * edit, and clear empties the whole file. apply updates memory at once and writes to disk later,
 * so reads see changes straight away.
 */
package com.m360.android.core.account.data

import android.content.Context
import com.m360.mobile.account.core.entity.Authentication
import com.m360.mobile.account.data.AuthenticationDao

class PreferencesAuthenticationDao(context: Context) : AuthenticationDao {
    private val prefs = context.getSharedPreferences("authentication", Context.MODE_PRIVATE)

    override fun get(): Authentication? = prefs.getString(KEY_MAIL, null)?.let(::Authentication)

    override val token: String? get() = prefs.getString(KEY_TOKEN, null)

    override fun save(authentication: Authentication, token: String) =
        prefs.edit().putString(KEY_MAIL, authentication.mail).putString(KEY_TOKEN, token).apply()

    override fun clear() = prefs.edit().clear().apply()

    private companion object {
        const val KEY_MAIL = "mail"
        const val KEY_TOKEN = "token"
    }
}
