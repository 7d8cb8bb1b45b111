/*
 * Exception whose message is optional and passed straight to Exception.
 */
package com.m360.android.core.utils.exception

class CannotBeDeletedException(message: String? = null) : Exception(message)
