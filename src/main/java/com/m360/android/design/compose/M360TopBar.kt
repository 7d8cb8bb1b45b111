/*
 * Material top app bar showing the title as plain text, with a back-arrow navigation icon whose
 * click calls onBack; the icon's content description is null.
 */
package com.m360.android.design.compose

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.m360.android.design.R

@Composable
fun M360TopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) = TopAppBar(
    title = { Text(title) },
    modifier = modifier,
    navigationIcon = { IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null) } },
)
