/*
 * Declares the callbacks an implementer gets as the player page runs a package: start and end,
 * committed data, resource requests for an activity, and new navigation and tree states.
 */
package com.m360.android.scorm.ui.player.view

import com.m360.android.scorm.core.entity.ScormTreeNode
import com.m360.android.scorm.core.entity.UpdateNavControls

/** What the player page asks of the app, through [ScormV2004JavascriptReceiver]. */
interface ScormListener {
    fun onScormInit()
    fun onScormCommit(message: String)
    fun onScormLoadResourceRequest(path: String, activityId: String)
    fun onScormFinish()
    fun onScormNavigationControlsUpdate(updateNavControls: UpdateNavControls)
    fun onScormTreeUpdate(treeNodes: List<ScormTreeNode>)
}
