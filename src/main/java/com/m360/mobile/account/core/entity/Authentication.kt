/*
 * Holds only the mail address of the authenticated account.
 */
package com.m360.mobile.account.core.entity

data class Authentication(val mail: String)
