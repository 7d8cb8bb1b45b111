/*
 * Shows the slot-selection screen for one path session. The activity reads the path and session
 * ids from its intent, gets a presenter from Koin bound to its lifecycle scope, renders the
 * presenter's UI model with Compose and sends user actions back to it. It also collects the
 * presenter's path navigation in the same scope, and a request to go back to the path opens the
 * path description and closes this screen. SlotSelectionView switches between error, loading and
 * content, and content is a pull-to-refresh list: the session card, one card per classroom with
 * its slot rows, then an optional Done button.
 */
package com.m360.android.classroom.ui.slotselection.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.m360.android.R
import com.m360.android.classroom.ui.view.session.SessionCard
import com.m360.android.design.compose.M360TopBar
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.path.ui.description.view.PathDescriptionActivity
import com.m360.mobile.classroom.ui.ClassroomUiModel
import com.m360.mobile.classroom.ui.slotselection.SlotSelectionPresenter
import com.m360.mobile.classroom.ui.slotselection.SlotSelectionUiModel
import com.m360.mobile.path.navigation.PathNavigation
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** The classrooms of a path session: register in (or switch to) a slot of each, then Done goes back to the path. */
class SlotSelectionActivity : AppCompatActivity() {
    /**
     * Resolved lazily on first use, with lifecycleScope as its parameter; that scope is cancelled
     * when the activity is destroyed.
     */
    private val presenter: SlotSelectionPresenter by inject { parametersOf(lifecycleScope) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are required: newIntent always sets them, and an intent lacking either
        // throws a NullPointerException here.
        val pathId = intent.getStringExtra(EXTRA_PATH_ID)!!
        val pathSessionId = intent.getStringExtra(EXTRA_PATH_SESSION_ID)!!
        setContentView(
            ComposeView(this).apply {
                setContent {
                    M360Theme {
                        // uiModel is a StateFlow, so collectAsState has a value at once and each
                        // new model recomposes the view; onRestart reruns start with the same two
                        // ids.
                        SlotSelectionView(
                            state = presenter.uiModel.collectAsState(),
                            onBack = ::finish,
                            onRefresh = presenter::onRefresh,
                            onRestart = { presenter.start(pathId, pathSessionId) },
                            onDone = { presenter.onDone() },
                        )
                    }
                }
            },
        )
        // lifecycleScope runs on the main dispatcher in immediate mode, so this collector is
        // already subscribed when start is called below; navigation values other than
        // NavigateBackToPath are ignored.
        lifecycleScope.launch {
            presenter.pathNavigation.collect {
                if (it is PathNavigation.NavigateBackToPath) {
                    val path = PathDescriptionActivity.newIntent(this@SlotSelectionActivity, it.pathId)
                    // With CLEAR_TOP and SINGLE_TOP, a path description activity already in the
                    // task is brought to the front, the activities above it are finished and it
                    // receives the new intent instead of being recreated; otherwise a new one
                    // starts.
                    startActivity(path.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    finish()
                }
            }
        }
        // Runs after the navigation collector is set up, so anything start triggers on that flow
        // reaches it.
        presenter.start(pathId, pathSessionId)
    }

    companion object {
        /**
         * Extra keys shared by newIntent and onCreate; both sides must use the same strings.
         */
        private const val EXTRA_PATH_ID = "pathId"
        private const val EXTRA_PATH_SESSION_ID = "pathSessionId"

        /**
         * Builds the intent onCreate expects, with both ids set.
         */
        fun newIntent(context: Context, pathId: String, pathSessionId: String): Intent =
            Intent(context, SlotSelectionActivity::class.java)
                .putExtra(EXTRA_PATH_ID, pathId)
                .putExtra(EXTRA_PATH_SESSION_ID, pathSessionId)
    }
}

/**
 * Draws whatever model the state holds and sends every user action out through the callbacks;
 * apart from the swipe indicator it holds no state of its own.
 */
@Composable
fun SlotSelectionView(
    state: State<SlotSelectionUiModel>,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onRestart: () -> Unit,
    onDone: () -> Unit,
) = Scaffold(
    topBar = { M360TopBar(stringResource(R.string.slot_selection_title), onBack, Modifier.fillMaxWidth()) },
) { padding ->
    Box(
        Modifier.fillMaxSize().background(M360Theme.colors.backgroundApp).padding(padding),
        contentAlignment = Alignment.Center,
    ) {
        // Error offers a retry wired to onRestart; only Content has pull to refresh, its indicator
        // following model.isRefreshing while a pull calls onRefresh.
        when (val model = state.value) {
            is SlotSelectionUiModel.Error -> ErrorPlaceholderView(model.error, onRestart)
            is SlotSelectionUiModel.Loading -> LoadingView()
            is SlotSelectionUiModel.Content -> SwipeRefresh(rememberSwipeRefreshState(model.isRefreshing), onRefresh) {
                // One scrolling list with 16 dp padding around it and 8 dp between items: session
                // card first, then classrooms in model order, then Done.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    item {
                        // Passes an empty classroom list, so the card shows only title, start line
                        // and dates; duration fills the time-before-start text and period the date
                        // text.
                        with(model.session) { SessionCard(title, isStarted, duration, period, emptyList()) }
                    }
                    items(model.classrooms) { ClassroomCard(it) }
                    // The Done button is added only when the model asks for it; tapping it calls
                    // onDone.
                    if (model.isDoneVisible) {
                        item {
                            Button(onClick = onDone, Modifier.fillMaxWidth()) { Text(stringResource(R.string.slot_selection_done)) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tapping the icon and name row calls the classroom's own onTap; slot rows show only while
 * isExpanded is true, so expansion is decided by the model, not by this card.
 */
@Composable
private fun ClassroomCard(classroom: ClassroomUiModel) = Card(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.clickable(onClick = classroom.onTap), verticalAlignment = Alignment.CenterVertically) {
            ResIcon(classroom.icon)
            Text(classroom.name, fontWeight = FontWeight.Bold)
        }
        if (classroom.isExpanded) classroom.slots.forEach { SlotRow(it) }
    }
}

/**
 * The left column takes the remaining width with name, period and location; the right side depends
 * on the slot state.
 */
@Composable
private fun SlotRow(slot: ClassroomUiModel.Slot) = Row(verticalAlignment = Alignment.CenterVertically) {
    Column(Modifier.weight(1f)) {
        Text(slot.name)
        Text(slot.period)
        Row(verticalAlignment = Alignment.CenterVertically) {
            ResIcon(slot.icon)
            Text(slot.location)
        }
    }
    // WithAction gives a button whose colours come from the model's ARGB ints and whose tap runs
    // its action; WithoutAction gives a tinted icon and label with no tap.
    when (val state = slot.state) {
        is ClassroomUiModel.Slot.State.WithAction -> Button(
            onClick = state.action,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(state.backgroundColor), contentColor = Color(state.textColor)),
        ) { Text(state.label) }

        is ClassroomUiModel.Slot.State.WithoutAction -> Row(verticalAlignment = Alignment.CenterVertically) {
            // Icon tint and label text take the same colour from the model.
            ResIcon(state.icon, Color(state.color))
            Text(state.label, color = Color(state.color))
        }
    }
}

/** A drawable found by name (0 when there is none). */
@Composable
private fun ResIcon(id: Int, tint: Color = LocalContentColor.current) {
    // painterResource needs a real resource id, so an id of 0 draws nothing and leaves no 16 dp
    // gap.
    if (id != 0) Icon(painterResource(id), null, Modifier.size(16.dp), tint = tint)
}
