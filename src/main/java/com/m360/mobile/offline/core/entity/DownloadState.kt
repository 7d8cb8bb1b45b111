/*
 * Possible download states of a course, plus an error value and UNKNOWN.
 */
package com.m360.mobile.offline.core.entity

public enum class DownloadState {
    NOT_DOWNLOADABLE,
    DOWNLOADABLE,
    DOWNLOADED,
    DOWNLOADING,
    ERROR_WHILE_DOWNLOADING,
    UNKNOWN
}
