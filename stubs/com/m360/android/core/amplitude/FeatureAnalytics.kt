// Stand-in for the feature analytics front (analytics SDK not part of this build).
package com.m360.android.core.amplitude

import android.content.Context
import com.m360.android.util.AnalyticsManager

class FeatureAnalytics(analyticsManager: AnalyticsManager, context: Context)
