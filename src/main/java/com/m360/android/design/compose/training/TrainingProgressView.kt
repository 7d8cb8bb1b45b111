/*
 * Full-width linear bar for a training's progress; percent is divided by 100, so 40 fills 0.4.
 */
package com.m360.android.design.compose.training

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.m360.mobile.design.TrainingProgress

@Composable
fun TrainingProgressView(progress: TrainingProgress) =
    LinearProgressIndicator(progress.percent / 100f, Modifier.fillMaxWidth())
