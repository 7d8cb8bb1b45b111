/*
 * Resolves string resources through the injected context, either plain or formatted with the given
 * arguments.
 */
package com.m360.android.core.resources.data

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourcesRepository @Inject constructor(private val context: Context) {
    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * The spread operator passes each format argument on separately, in order.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
