package com.m360.android.design.compose.theme

import androidx.compose.ui.graphics.Color

/** The app's colors, read as M360Theme.colors (beside the M360Theme composable). */
object M360Theme {
    val colors = M360Colors
}

object M360Colors {
    val backgroundApp = Color(0xFFF5F6FA)
    val tropicalTrail = Color(0xFF1E9E7E)
    val coral = Color(0xFFEB4040)
}
