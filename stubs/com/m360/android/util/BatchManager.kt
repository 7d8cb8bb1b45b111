// Stand-in for the push-notification service front (push SDK not part of this build).
package com.m360.android.util

class BatchManager
