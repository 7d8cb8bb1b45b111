/*
 * Shows a path's sessions on a Compose screen that a presenter drives, and opens slot selection
 * when a session is tapped. The activity gets the presenter from Koin with its lifecycleScope and
 * renders the presenter's uiModel flow as Compose state. It forwards back, refresh, restart and
 * tap events to the presenter, and collects pathNavigation to start SlotSelectionActivity.
 * presenter.start runs last in onCreate, with the path id taken from the launching intent.
 * SessionSelectionView picks an error, loading or content view, and the content view lists session
 * cards under swipe-to-refresh.
 */
package com.m360.android.path.ui.sessionselection.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.m360.android.classroom.ui.slotselection.view.SlotSelectionActivity
import com.m360.mobile.path.navigation.PathNavigation
import com.m360.mobile.path.ui.sessionselection.SessionSelectionPresenter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.m360.android.classroom.ui.view.session.ClassroomInSessionUiModel
import com.m360.android.classroom.ui.view.session.SessionCard
import com.m360.android.classroom.ui.view.session.SlotInSessionViewUiModel
import com.m360.android.design.compose.M360TopBar
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.placeholder.LoadingView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.path.R
import com.m360.mobile.path.core.entity.PathSession
import com.m360.mobile.path.ui.sessionselection.SessionSelectionUiModel
import com.m360.mobile.util.Id

/** A path's sessions; tapping one goes on to its classroom slots. */
class SessionSelectionActivity : AppCompatActivity() {
    /**
     * Injected lazily with the activity's lifecycleScope as a Koin parameter, so the presenter's
     * coroutines are bound to this activity's lifecycle.
     */
    private val presenter: SessionSelectionPresenter by inject { parametersOf(lifecycleScope) }

    /**
     * The view is set up and navigation collection is launched before presenter.start is called
     * with the path id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setContent {
                    M360Theme {
                        SessionSelectionView(
                            state = presenter.uiModel.collectAsState(),
                            onBack = ::finish,
                            onRefresh = presenter::onRefresh,
                            onRestart = presenter::onRestart,
                            onSessionTap = presenter::onSessionTap,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            },
        )
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            presenter.pathNavigation.collect {
                // Only NavigateToSlotSelection is acted on, and any other PathNavigation value is
                // ignored. The event's own pathId and pathSessionId are passed on to slot
                // selection.
                if (it is PathNavigation.NavigateToSlotSelection) {
                    startActivity(SlotSelectionActivity.newIntent(this@SessionSelectionActivity, it.pathId, it.pathSessionId))
                }
            }
        }
        // The path id must be in the intent under EXTRA_PATH_ID, which newIntent puts there.
        // Starting this activity without it makes the !! throw a NullPointerException.
        presenter.start(intent.getStringExtra(EXTRA_PATH_ID)!!)
    }

    companion object {
        private const val EXTRA_PATH_ID = "pathId"

        /**
         * Builds the only intent shape this activity reads: the pathId string stored under the key
         * that onCreate reads back.
         */
        fun newIntent(context: Context, pathId: String): Intent =
            Intent(context, SessionSelectionActivity::class.java).putExtra(EXTRA_PATH_ID, pathId)
    }
}

@Composable
fun SessionSelectionView(
    state: State<SessionSelectionUiModel>,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onRestart: () -> Unit,
    onSessionTap: (Id<PathSession>) -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            M360TopBar(
                title = stringResource(R.string.session_selection_title),
                onBack = onBack,
                modifier = Modifier.fillMaxWidth()
            )
        }
    ) { paddingValues ->
        Box(
            modifier = modifier
                .background(M360Theme.colors.backgroundApp)
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // Error retries through onRestart, while Content reloads through onRefresh by swiping,
            // so the two states call different presenter methods.
            when (val loadingState = state.value) {
                is SessionSelectionUiModel.Error -> ErrorPlaceholderView(
                    error = loadingState.error,
                    onRefresh = onRestart,
                )

                is SessionSelectionUiModel.Loading -> LoadingView()
                is SessionSelectionUiModel.Content -> ContentView(
                    content = loadingState,
                    onRefresh = onRefresh,
                    onSessionTap = onSessionTap,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
private fun ContentView(
    content: SessionSelectionUiModel.Content,
    onRefresh: () -> Unit,
    onSessionTap: (Id<PathSession>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spinner follows the model's isRefreshing flag, so it shows while the presenter reports a
    // refresh in progress and hides once a Content value reports otherwise.
    val state = rememberSwipeRefreshState(
        isRefreshing = content.isRefreshing
    )
    SwipeRefresh(
        state = state,
        onRefresh = onRefresh
    ) {
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each card shows one session's summary title, start flag, duration and period. The
            // whole card is clickable and reports that session's id to onSessionTap.
            items(content.sessions) { session ->
                SessionCard(
                    title = session.summary.title,
                    isAlreadyStarted = session.summary.isStarted,
                    timeBeforeStartingText = session.summary.duration,
                    dateText = session.summary.period,
                    classrooms = session.classrooms.map { it.toUiModel() },
                    modifier = Modifier.clickable { onSessionTap(session.id) }
                )
            }
        }
    }
}

/**
 * Turns a classroom into the card's UI model by keeping its title and mapping each of its slots in
 * order.
 */
@Composable
private fun SessionSelectionUiModel.Content.Session.Classroom.toUiModel(): ClassroomInSessionUiModel =
    ClassroomInSessionUiModel(
        title = title,
        slots = slots.map { it.toUiModel() }
    )

@Composable
private fun SessionSelectionUiModel.Content.Session.Classroom.Slot.toUiModel(): SlotInSessionViewUiModel =
    SlotInSessionViewUiModel(
        iconTint = if (isAvailable) {
            // An available slot gets the tropicalTrail tint and plain text.
            M360Theme.colors.tropicalTrail
        } else {
            // An unavailable slot gets the coral tint, and the same isAvailable flag also turns on
            // strikethrough.
            M360Theme.colors.coral
        },
        date = date,
        time = time,
        address = address,
        strikethroughStyle = !isAvailable
    )
