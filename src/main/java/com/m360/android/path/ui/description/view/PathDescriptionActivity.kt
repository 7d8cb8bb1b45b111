/*
 * Screen for one path, named by the pathId extra. It starts PathDownloadPresenter for that path
 * and turns each download state it emits into a label and one action button. It also offers a
 * button to pick a session and lists the path's courses from LoadDetailedPathInteractor. All of
 * this runs in lifecycleScope, so collecting and loading stop when the activity is destroyed. The
 * button's action is rebuilt on each state, so a tap calls the presenter method for the latest
 * state shown.
 */
package com.m360.android.path.ui.description.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.navigation.course.view.CourseActivity
import com.m360.android.offline.ui.path.PathDownloadPresenter
import com.m360.android.path.ui.sessionselection.view.SessionSelectionActivity
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.util.toId
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** A path's description screen: its offline download state, the button to download, cancel or delete it, and its courses. */
class PathDescriptionActivity : DaggerAppCompatActivity() {

    /**
     * Injected by DaggerAppCompatActivity, available once super.onCreate has returned; the
     * interactor below comes from Koin instead.
     */
    @Inject
    lateinit var downloadPresenter: PathDownloadPresenter

    /**
     * Resolved by Koin on first use, in showCourses.
     */
    private val loadDetailedPathInteractor: LoadDetailedPathInteractor by inject()

    /**
     * Both views are set in onCreate before collection starts, since show uses them.
     */
    private lateinit var stateView: TextView
    private lateinit var downloadButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_path_description)
        stateView = findViewById(R.id.download_state)
        downloadButton = findViewById(R.id.download_button)
        // lifecycleScope runs each launch at once on the main thread until it suspends, so
        // collection is subscribed before start runs below.
        lifecycleScope.launch { downloadPresenter.uiModel.collect(::show) }
        // The !! throws if the intent has no pathId; newIntent puts it there.
        lifecycleScope.launch { downloadPresenter.start(intent.getStringExtra(EXTRA_PATH_ID)!!.toId()) }
        findViewById<Button>(R.id.sessions_button).setOnClickListener {
            // The session screen gets the path id as the raw string.
            startActivity(SessionSelectionActivity.newIntent(this, intent.getStringExtra(EXTRA_PATH_ID)!!))
        }
        // Courses load in their own coroutine, without waiting for the presenter's start.
        lifecycleScope.launch { showCourses(intent.getStringExtra(EXTRA_PATH_ID)!!) }
    }

    /** The path's courses by title; a tap opens one. */
    private suspend fun showCourses(pathId: String) {
        // Any response other than Success, or a path without courses, adds nothing to the list.
        val response = loadDetailedPathInteractor.load(LoadDetailedPathInteractor.Request(pathId.toId(), Duration.INFINITE, null))
        (response as? LoadDetailedPathInteractor.Response.Success)?.detailedPath?.courses?.values?.forEach { course ->
            findViewById<LinearLayout>(R.id.courses).addView(TextView(this).apply {
                text = course.name
                // Each course opens CourseActivity with its own id and the path id.
                setOnClickListener { startActivity(CourseActivity.newIntent(context, course.id.raw, pathId)) }
            })
        }
    }

    /**
     * Called for each state from the presenter; it replaces the label, the button text, its
     * enabled flag and its click listener.
     */
    private fun show(state: DownloadState) {
        stateView.setText(
            when (state) {
                DownloadState.NOT_DOWNLOADABLE -> R.string.path_download_not_downloadable
                DownloadState.DOWNLOADABLE -> R.string.path_download_downloadable
                DownloadState.DOWNLOADED -> R.string.path_download_downloaded
                DownloadState.DOWNLOADING -> R.string.path_download_downloading
                DownloadState.ERROR_WHILE_DOWNLOADING -> R.string.path_download_error
                DownloadState.UNKNOWN -> R.string.path_download_unknown
            },
        )
        // ERROR_WHILE_DOWNLOADING retries through onDownload like DOWNLOADABLE, so a failed
        // download shows the error label with a download button.
        val action: (suspend () -> Unit)? = when (state) {
            DownloadState.DOWNLOADABLE, DownloadState.ERROR_WHILE_DOWNLOADING -> downloadPresenter::onDownload
            DownloadState.DOWNLOADING -> downloadPresenter::onCancelDownload
            DownloadState.DOWNLOADED -> downloadPresenter::onDeleteDownload
            DownloadState.NOT_DOWNLOADABLE, DownloadState.UNKNOWN -> null
        }
        // The text follows the action: cancel while downloading, delete once downloaded, and
        // download otherwise, even on the disabled button.
        downloadButton.setText(
            when (state) {
                DownloadState.DOWNLOADING -> R.string.path_download_cancel
                DownloadState.DOWNLOADED -> R.string.path_download_delete
                else -> R.string.path_download_download
            },
        )
        // Disabled only for NOT_DOWNLOADABLE and UNKNOWN, where action is null.
        downloadButton.isEnabled = action != null
        // Each tap launches the action in lifecycleScope, so a second tap before the first action
        // ends starts it again.
        downloadButton.setOnClickListener { action?.let { lifecycleScope.launch { it() } } }
    }

    companion object {
        /**
         * Intent extra key holding the path id that onCreate reads.
         */
        private const val EXTRA_PATH_ID = "pathId"

        /**
         * Builds the intent with the path id extra that onCreate needs.
         */
        fun newIntent(context: Context, pathId: String): Intent =
            Intent(context, PathDescriptionActivity::class.java).putExtra(EXTRA_PATH_ID, pathId)
    }
}
