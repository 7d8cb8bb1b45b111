package com.m360.android.scorm.ui.player

import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.entity.ScormTreeNode
import com.m360.android.scorm.core.entity.UpdateNavControls
import com.m360.android.scorm.ui.player.view.ScormListener
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id

interface ScormPlayerContract {
    interface View {
        /** Opens the player page, whose relative URLs resolve against baseUrl. */
        fun loadPlayer(baseUrl: String)
        fun startPlayer(attempt: ScormAttempt)
        fun showResource(url: String)
        fun setNavigationControls(navControls: UpdateNavControls)
        fun setTree(treeNodes: List<ScormTreeNode>)
        fun showError()
        fun close(score: Int?)
    }

    /** Listens to the player page; the local server runs between start and stop. */
    interface Presenter : ScormListener {
        fun start(scormId: Id<Media>, attemptId: String)
        fun stop()
    }
}
