/*
 * Composables for a screen's loading and error states: LoadingView is only an indeterminate
 * circular spinner, and ErrorPlaceholderView stacks the error's texts and a retry button in a
 * padded column, centred horizontally with 8 dp between items.
 */
package com.m360.android.design.compose.placeholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.R
import com.m360.mobile.design.ErrorUiModel

@Composable
fun LoadingView() = CircularProgressIndicator()

/** The error's title and description, and a retry button calling onRefresh. */
@Composable
fun ErrorPlaceholderView(error: ErrorUiModel, onRefresh: () -> Unit) = Column(
    Modifier.padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The title uses the theme's h6 style; the description keeps the default text style.
    Text(error.title, style = MaterialTheme.typography.h6)
    Text(error.errorDescription)
    // The button only forwards the click; any reload is done by whatever onRefresh does.
    Button(onClick = onRefresh) { Text(stringResource(R.string.retry)) }
}
