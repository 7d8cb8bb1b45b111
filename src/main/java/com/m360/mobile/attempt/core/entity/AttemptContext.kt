/*
 * Tells where a course is played from: a program session whose id may be null, a path, or on its
 * own.
 */
package com.m360.mobile.attempt.core.entity

import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id

/** Where a course is played from. */
sealed class AttemptContext {
    data class Program(val programSessionId: Id<*>?) : AttemptContext()

    data class FromPath(val pathId: Id<Path>) : AttemptContext()

    object Standalone : AttemptContext()
}
