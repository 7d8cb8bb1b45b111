package com.m360.android.util.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

private const val WRITE_EXTERNAL_REQUEST_CODE = 1

/**
 * True while the write permission is still missing (before API 29); the request is then started
 * when this is an Activity.
 */
fun Context.requestWriteExternalPermissionIfNeeded(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return false
    val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return false
    if (this is Activity) ActivityCompat.requestPermissions(this, arrayOf(permission), WRITE_EXTERNAL_REQUEST_CODE)
    return true
}
