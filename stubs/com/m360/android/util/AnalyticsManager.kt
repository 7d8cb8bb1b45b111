// Stand-in for the analytics service front (analytics SDK not part of this build).
package com.m360.android.util

class AnalyticsManager
