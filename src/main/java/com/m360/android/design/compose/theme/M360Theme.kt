/*
 * Wraps content in MaterialTheme with its default colours, typography and shapes.
 */
package com.m360.android.design.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun M360Theme(content: @Composable () -> Unit) = MaterialTheme(content = content)
