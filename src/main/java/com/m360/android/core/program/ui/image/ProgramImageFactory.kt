/*
 * An empty class Dagger builds through its inject constructor.
 */
package com.m360.android.core.program.ui.image

import javax.inject.Inject

class ProgramImageFactory @Inject constructor()
