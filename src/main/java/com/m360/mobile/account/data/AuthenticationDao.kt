package com.m360.mobile.account.data

import com.m360.mobile.account.core.entity.Authentication

/** The signed-in account's authentication, kept on the device. */
interface AuthenticationDao {
    fun get(): Authentication?

    val token: String?

    fun save(authentication: Authentication, token: String)

    fun clear()
}
