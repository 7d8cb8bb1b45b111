// Stand-in for the analytics service front of the shared code (analytics SDK not part of this build): events go
// to the log.
package com.m360.mobile.analytics.core.boundary

import com.m360.mobile.util.log.Logger
import javax.inject.Inject

class AnalyticsManager @Inject constructor() {
    fun track(event: String) = Logger.d("analytics $event")
}
