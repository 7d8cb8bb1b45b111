/*
 * Turns a Timestamp into display text through java.text.DateFormat in LONG, MEDIUM or SHORT style.
 * Each call asks for a new formatter instance.
 */
package com.m360.mobile.util.ui

import com.m360.mobile.util.Timestamp
import java.text.DateFormat
import java.util.Date

// Default locale and time zone.
fun Timestamp.formatLongDate(): String = DateFormat.getDateInstance(DateFormat.LONG).format(Date(milliseconds))

fun Timestamp.formatMediumDate(): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(milliseconds))

fun Timestamp.formatShortDate(): String = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(milliseconds))

/**
 * Uses the SHORT style for both the date and the time in one string.
 */
fun Timestamp.formatShortDateTime(): String =
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(milliseconds))

fun Timestamp.formatShortTime(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(milliseconds))
