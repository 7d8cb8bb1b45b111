package com.m360.android.navigation.home.presenter

import com.m360.android.navigation.home.HomeContract
import javax.inject.Inject

internal class HomePresenter @Inject constructor() : HomeContract.Presenter {
    override fun start() = Unit

    override fun resume() = Unit

    override fun onLegalConsent(termsOfUseUrl: String) = Unit
}
