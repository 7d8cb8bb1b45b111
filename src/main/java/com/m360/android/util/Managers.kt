/*
 * Declares two empty classes with no members or behavior.
 */
package com.m360.android.util

class AccountUserDataManager

class OfflineServiceManager
