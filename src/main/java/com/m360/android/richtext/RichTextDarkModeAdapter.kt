/*
 * A class with no members that Dagger can construct without arguments.
 */
package com.m360.android.richtext

import javax.inject.Inject

class RichTextDarkModeAdapter @Inject constructor()
