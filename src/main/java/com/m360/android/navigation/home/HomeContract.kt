/*
 * Declares the home screen's presenter, view and flow-controller contracts, each extending its
 * my-trainings counterpart, so one home implementation also answers that screen's calls.
 */
package com.m360.android.navigation.home

import com.m360.android.mytrainings.ui.MyTrainingsContract

interface HomeContract {
    interface FlowController : MyTrainingsContract.ParentFlowController
    interface Presenter : MyTrainingsContract.Presenter {
        fun start()
        fun resume()
        fun onLegalConsent(termsOfUseUrl: String)
    }

    interface View : MyTrainingsContract.BadgeCountInterface, MyTrainingsContract.View {
        fun showWritePermissionDeniedAlert()

        fun initialize(isCatalogVisible: Boolean, isChallengeVisible: Boolean)
        fun askLegalConsent(privacyPolicyUrl: String, termsOfUseUrl: String)
        /**
         * Overrides a member inherited from a supertype, keeping the same signature.
         */
        override fun updateProfileBadge(badgeCount: Int)
    }
}
