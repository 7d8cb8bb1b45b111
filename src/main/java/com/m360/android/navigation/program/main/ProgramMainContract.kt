/*
 * Contract holding a View interface that declares no members.
 */
package com.m360.android.navigation.program.main

interface ProgramMainContract {
    interface View
}
