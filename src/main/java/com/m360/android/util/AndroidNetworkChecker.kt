package com.m360.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.m360.mobile.util.network.NetworkChecker

/**
 * Reports connected only when a ConnectivityManager exists, there is an active network, and that
 * network's capabilities include internet access. Any missing piece, including null capabilities,
 * gives false.
 */
class AndroidNetworkChecker(context: Context) : NetworkChecker {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    override fun isConnected(): Boolean {
        val network = connectivityManager?.activeNetwork ?: return false
        return connectivityManager?.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
