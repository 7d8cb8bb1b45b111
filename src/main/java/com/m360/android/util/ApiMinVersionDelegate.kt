package com.m360.android.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The app is compatible when its version code is at least the API's minimum. */
class ApiMinVersionDelegate(private val context: Context) {
    fun isAppCompatibleWithApi(minVersion: Int): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(info) >= minVersion
    }
}
