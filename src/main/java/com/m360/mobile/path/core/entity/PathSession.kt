package com.m360.mobile.path.core.entity

import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp

/** translations is keyed by language code; endDate is null for an open-ended session. */
data class PathSession(
    val id: Id<PathSession>,
    val translations: Map<String, Localized>,
    val startDate: Timestamp,
    val endDate: Timestamp?,
) {
    data class Localized(val title: String?)
}
