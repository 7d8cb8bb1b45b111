/*
 * Declares only an empty presenter interface for the user profile.
 */
package com.m360.android.profile.userprofile

interface UserProfileContract {
    interface Presenter
}
