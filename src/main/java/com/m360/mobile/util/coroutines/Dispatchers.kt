/*
 * Gives the app one IO dispatcher, backed by the kotlinx IO dispatcher.
 */
package com.m360.mobile.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher

object Dispatchers {
    val IO: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
