package com.m360.android.navigation.home.view

import android.content.Context
import android.content.Intent
import com.m360.android.navigation.home.HomeContract
import dagger.android.support.DaggerAppCompatActivity

/** The signed-in home; it gets its content with My trainings. */
class HomeActivity : DaggerAppCompatActivity(), HomeContract.View, HomeContract.FlowController {

    override fun showWritePermissionDeniedAlert() = Unit

    override fun initialize(isCatalogVisible: Boolean, isChallengeVisible: Boolean) = Unit

    override fun askLegalConsent(privacyPolicyUrl: String, termsOfUseUrl: String) = Unit

    override fun updateProfileBadge(badgeCount: Int) = Unit

    companion object {
        fun newIntent(context: Context) = Intent(context, HomeActivity::class.java)
    }
}
