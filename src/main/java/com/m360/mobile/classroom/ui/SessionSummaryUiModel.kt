package com.m360.mobile.classroom.ui

/** A path session's header: title, whether it has started, time to/since its start and its dates. */
data class SessionSummaryUiModel(
    val title: String,
    val isStarted: Boolean,
    val duration: String,
    val period: String,
)
