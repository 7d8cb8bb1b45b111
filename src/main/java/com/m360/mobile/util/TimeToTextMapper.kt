/*
 * Turns time spans into short text: the distance of a timestamp from now, and a duration as hours
 * and minutes.
 */
package com.m360.mobile.util

import kotlin.math.abs
import kotlin.time.Duration

enum class DurationTextMode { Short, Medium }

class TimeToTextMapper {
    /** Time between now and timestamp, either way, in its largest whole unit: "3d" / "3 days". */
    fun getDurationText(timestamp: Timestamp, mode: DurationTextMode): String {
        val minutes = abs(timestamp.milliseconds - Timestamp.now().milliseconds) / 60_000
        // Units run largest first, so the first one not exceeding minutes is chosen, and anything
        // under one minute falls back to minutes, giving 0min. Example: 4000 minutes picks days,
        // and 4000 / 1440 = 2, so the result is 2d or 2 days.
        val unit = UNITS.firstOrNull { minutes >= it.minutes } ?: UNITS.last()
        val count = minutes / unit.minutes
        return when (mode) {
            DurationTextMode.Short -> "$count${unit.short}"
            DurationTextMode.Medium -> "$count ${unit.medium}${if (count == 1L) "" else "s"}"
        }
    }

    /** E.g. "1h30", "2h", "45 min", "20 s". */
    fun getTimeString(duration: Duration): String = duration.toComponents { hours, minutes, seconds, _ ->
        when {
            // 65 minutes gives 1h05, and 120 minutes gives 2h.
            hours > 0 -> "${hours}h" + if (minutes > 0) minutes.toString().padStart(2, '0') else ""
            minutes > 0 -> "$minutes min"
            else -> "$seconds s"
        }
    }

    private class TimeUnit(val minutes: Long, val short: String, val medium: String)

    private companion object {
        val UNITS = listOf(TimeUnit(24 * 60, "d", "day"), TimeUnit(60, "h", "hour"), TimeUnit(1, "min", "minute"))
    }
}
