/*
 * Activity that implements SettingsContract.View. Through field injection it receives only its
 * presenter, feature analytics and a network checker, and it overrides no lifecycle methods.
 */
package com.m360.android.navigation.settings.view

import com.m360.android.core.amplitude.FeatureAnalytics
import com.m360.android.navigation.settings.SettingsContract
import com.m360.mobile.util.network.NetworkChecker
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class SettingsActivity : DaggerAppCompatActivity(), SettingsContract.View {
    @Inject lateinit var presenter: SettingsContract.Presenter

    @Inject lateinit var analytics: FeatureAnalytics

    @Inject lateinit var networkChecker: NetworkChecker
}
