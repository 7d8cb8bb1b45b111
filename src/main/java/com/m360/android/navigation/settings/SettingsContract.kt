/*
 * Contract pairing a View interface and a Presenter interface, neither of which declares members.
 */
package com.m360.android.navigation.settings

interface SettingsContract {
    interface View
    interface Presenter
}
