/*
 * Describes two redirect targets: a session by id, or a path with optional remaining attempts.
 */
package com.m360.mobile.player.course.ui

sealed class PlayerCourseNavigation {
    data class RedirectToSession(val sessionId: String) : PlayerCourseNavigation()

    data class RedirectToPath(val pathId: String, val remainingAttempts: Int?) :
            PlayerCourseNavigation()
}
