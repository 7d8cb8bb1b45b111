package com.m360.android.offline.download.utils

import java.io.IOException

/** The server didn't give what a download needs; an IOException, so downloads handle it as a network failure. */
class InvalidServerResponseException(message: String) : IOException(message)

class NotEnoughSpaceException(freeBytes: Long) : Exception("Not enough free space: $freeBytes bytes")
