package com.m360.android.player.courseelements.ui

/** What every course element's screen shares. */
interface CourseElementContract {
    interface Presenter {
        fun start(courseElementId: String)
    }

    interface FlowController {
        fun onElementDone()
    }
}
