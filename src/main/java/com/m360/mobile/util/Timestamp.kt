package com.m360.mobile.util

import java.time.OffsetDateTime
import java.util.Calendar

/** A point in time, in milliseconds since the epoch. */
data class Timestamp(val milliseconds: Long) : Comparable<Timestamp> {
    override fun compareTo(other: Timestamp) = milliseconds.compareTo(other.milliseconds)

    companion object {
        fun now() = Timestamp(System.currentTimeMillis())
    }
}

/** Parses e.g. "2021-05-03T12:00:00.000Z" or "2021-05-03T14:00:00+02:00"; throws on malformed text. */
fun Timestamp.Companion.fromIso8601String(value: String): Timestamp =
    Timestamp(OffsetDateTime.parse(value).toInstant().toEpochMilli())

/** Same calendar day in the device's time zone. */
fun Timestamp.isInSameDayAs(other: Timestamp): Boolean {
    val (a, b) = listOf(this, other).map { Calendar.getInstance().apply { timeInMillis = it.milliseconds } }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
