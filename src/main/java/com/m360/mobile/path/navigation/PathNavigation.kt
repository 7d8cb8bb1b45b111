package com.m360.mobile.path.navigation

sealed class PathNavigation {
    data class NavigateBackToPath(val pathId: String) : PathNavigation()

    /** On to the slots of the session's classrooms. */
    data class NavigateToSlotSelection(val pathId: String, val pathSessionId: String) : PathNavigation()
}
