/*
 * Defines a reusable card for a path session and the models that feed it. After the title, start
 * line and dates, each classroom shows its title in bold, then one row per slot with a pin icon
 * tinted by the slot's colour and its date, time and address on one line. The slot-selection
 * screen calls it with no classrooms.
 */
package com.m360.android.classroom.ui.view.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.m360.android.R

/**
 * A classroom as the card lists it: a heading and its slot rows, drawn in list order.
 */
data class ClassroomInSessionUiModel(val title: String, val slots: List<SlotInSessionViewUiModel>)

/**
 * One slot line; strikethroughStyle crosses out the text only, not the pin icon.
 */
data class SlotInSessionViewUiModel(
    val iconTint: Color,
    val date: String,
    val time: String,
    val address: String,
    val strikethroughStyle: Boolean,
)

/** A path session: title, started or time to its start, dates, then each classroom's slots. */
@Composable
fun SessionCard(
    title: String,
    isAlreadyStarted: Boolean,
    timeBeforeStartingText: String,
    dateText: String,
    classrooms: List<ClassroomInSessionUiModel>,
    modifier: Modifier = Modifier,
) = Card(modifier.fillMaxWidth()) {
    /**
     * 4 dp between lines; classroom titles and slot rows all sit in this one column, not nested.
     */
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.h6)
        // A started session replaces the countdown; otherwise timeBeforeStartingText is the format
        // argument of the starts-in string.
        Text(
            if (isAlreadyStarted) stringResource(R.string.session_selection_started)
            else stringResource(R.string.session_selection_starts_in, timeBeforeStartingText),
        )
        Text(dateText)
        classrooms.forEach { classroom ->
            Text(classroom.title, fontWeight = FontWeight.Bold)
            classroom.slots.forEach { slot ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Icon(painterResource(R.drawable.ic_pin_location), null, Modifier.size(16.dp), tint = slot.iconTint)
                    Text(
                        "${slot.date} · ${slot.time} · ${slot.address}",
                        textDecoration = if (slot.strikethroughStyle) TextDecoration.LineThrough else null,
                    )
                }
            }
        }
    }
}
