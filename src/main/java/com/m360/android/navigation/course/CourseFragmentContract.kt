package com.m360.android.navigation.course

import com.m360.mobile.offline.core.entity.DownloadState

interface CourseFragmentContract {
    interface View {
        fun setDownloadState(state: DownloadState)
    }

    interface Presenter {
        /** canBeOffline: the course may be downloaded at all. */
        fun start(courseId: String, canBeOffline: Boolean)
        fun onDownload()
        fun onDelete()
    }
}
