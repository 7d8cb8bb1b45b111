package com.m360.android.login.data

import android.content.Context
import com.m360.android.login.core.boundary.AuthRepository

/** The email typed at login is kept as a setting, so the field is filled again on the next start. */
class PreferencesAuthRepository(context: Context) : AuthRepository {
    private val prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun getCurrentUserEmail(): String? = prefs.getString(KEY_EMAIL, null)

    override fun setCurrentUserEmail(email: String) = prefs.edit().putString(KEY_EMAIL, email).apply()

    private companion object {
        const val KEY_EMAIL = "current_user_email"
    }
}
