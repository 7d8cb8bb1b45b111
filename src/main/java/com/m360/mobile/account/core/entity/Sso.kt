package com.m360.mobile.account.core.entity

/** The single sign-on provider a login goes through. */
data class Sso(val name: String, val url: String)
