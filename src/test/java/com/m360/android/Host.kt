package com.m360.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.BackendStandIn
import com.m360.android.util.apienvironment.ApiEnvironment
import com.m360.android.util.apienvironment.ApiEnvironmentRepository
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part: the device's network reaches the internet (Robolectric's default network doesn't), and the
 * backend stand-in runs with the app's API setting pointing at it.
 */
/** A user signed in on the device: the authentication the app keeps (mail, bearer token) and its account user. */
fun signIn(context: Context, userId: String, mail: String, name: String, token: String, companyId: String) {
    context.getSharedPreferences("authentication", 0).edit().putString("mail", mail).putString("token", token).commit()
    GlobalContext.get().get<AccountUserDao>().insert(
        AccountUser(Id(userId), mail, name, Id(companyId), emptyList(), emptyList(), "", AccountUser.HashVersion.BCRYPT_HASH,
            false, false, null, false, Timestamp(0)),
    )
}

fun startBackend(context: Context): BackendStandIn {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    return BackendStandIn().startServer().also {
        ApiEnvironmentRepository(context).apiEnvironment = ApiEnvironment.Container(it.listeningPort)
    }
}

/** Runs the main looper until the condition holds (network answers arrive on other threads). */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
