package com.m360.android.player.courseelements.ui

import android.content.Context
import android.view.View

/** Stands for a correction of a kind that has no view. */
class MockCorrectionView(context: Context) : View(context)
