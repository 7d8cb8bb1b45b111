/*
 * An empty class with an injectable constructor and no members.
 */
package com.m360.android.util

import javax.inject.Inject

class FromDateToDateTextMapper @Inject constructor()
