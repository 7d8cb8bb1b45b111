/*
 * A marker interface declaring no members.
 */
package com.m360.android.core.offline.core.boundary

interface OfflineServiceLauncher
