// Stand-in for the remote-config service front (remote-config SDK not part of this build).
package com.m360.android.util

class RemoteConfigManager
