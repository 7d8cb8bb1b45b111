/*
 * A memberless class Dagger can build without arguments.
 */
package com.m360.android.scorm.data.realm

import javax.inject.Inject

class ScormUserNameProvider @Inject constructor()
