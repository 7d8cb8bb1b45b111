/*
 * Draws option chips in one horizontal Compose row, 4 dp apart, each a rounded pill padded 8 dp by
 * 2 dp holding an optional 12 dp icon and a single caption-styled text.
 */
package com.m360.android.design.compose.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.m360.mobile.design.OptionChipUiModel

/** A row of chips: icon, then label (or main label) and suffix (or secondary label), on the chip's colour (white text) or a light grey. */
@Composable
fun OptionChips(options: List<OptionChipUiModel>, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        options.forEach { option ->
            val background = option.backgroundColor?.let { Color(it) }
            Row(
                Modifier.background(background ?: Color(0xFFEEEEEE), RoundedCornerShape(12.dp)).padding(8.dp, 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An icon id of 0 counts as no icon, so painterResource is never called with it.
                option.icon?.takeIf { it != 0 }?.let { Icon(painterResource(it), null, Modifier.size(12.dp)) }
                // The parts are joined with no separator and a null part is dropped: label "3",
                // suffix null and secondaryLabel " min" give "3 min"; if all four are null the
                // text is empty. An explicit labelColor wins over both the white and the black
                // fallbacks.
                Text(
                    listOfNotNull(option.label ?: option.mainLabel, option.suffix ?: option.secondaryLabel).joinToString(""),
                    color = option.labelColor?.let { Color(it) } ?: if (background != null) Color.White else Color.Black,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
