/*
 * Declares how the current user's email is read and stored.
 */
package com.m360.android.login.core.boundary

interface AuthRepository {
    fun getCurrentUserEmail(): String?
    fun setCurrentUserEmail(email: String)
}
