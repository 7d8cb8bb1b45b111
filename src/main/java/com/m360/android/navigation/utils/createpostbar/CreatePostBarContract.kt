/*
 * Contract holding a Presenter interface that declares no members.
 */
package com.m360.android.navigation.utils.createpostbar

interface CreatePostBarContract {
    interface Presenter
}
