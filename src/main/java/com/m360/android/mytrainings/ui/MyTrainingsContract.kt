package com.m360.android.mytrainings.ui

interface MyTrainingsContract {
    interface ParentFlowController

    interface BadgeCountInterface {
        fun updateProfileBadge(badgeCount: Int)
    }
}
