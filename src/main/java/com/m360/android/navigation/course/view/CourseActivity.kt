/*
 * Creates the CourseFragment synchronously, then loads the course in the lifecycle scope. A loaded
 * course goes to the fragment as a content model from CourseUiModelMapper; a failed load shows an
 * error toast and finishes. The optional path id from the intent sets both the content's attempt
 * context and where close leads. Sheets replace the course page on the back stack.
 */
package com.m360.android.navigation.course.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.m360.android.R
import com.m360.android.path.ui.description.view.PathDescriptionActivity
import com.m360.android.player.courseelements.ui.sheet.view.SheetFragment
import com.m360.mobile.attempt.core.entity.AttemptContext
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.player.course.ui.CourseUiModelMapper
import com.m360.mobile.player.course.ui.PlayerCourseNavigation
import com.m360.mobile.util.Either
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.toId
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts a course's page, with the course as the backend serves it (offline, as the device keeps it), and its sheets;
 * closing it goes back to its path, if any.
 */
class CourseActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var courseRepository: CourseRepository

    @Inject
    lateinit var courseOfflineRepository: CourseOfflineRepository

    @Inject
    lateinit var courseUiModelMapper: CourseUiModelMapper

    @Inject
    lateinit var networkChecker: NetworkChecker

    /**
     * A getter, so it reads the current intent each time; null when the course was opened outside
     * a path.
     */
    private val pathId get() = intent.getStringExtra(EXTRA_PATH_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = CourseFragment()
        // commitNow attaches the fragment before the load starts, so setCourse later finds it in
        // place.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // Throws NullPointerException when the intent has no course id, so start this activity
        // through newIntent.
        val courseId = intent.getStringExtra(EXTRA_COURSE_ID)!!
        lifecycleScope.launch {
            // Online the backend's course, offline the one on the device, read off the main thread and shown once the
            // page's views are there.
            val freshness = if (networkChecker.isConnected()) Duration.ZERO else Duration.INFINITE
            val course = withContext(Dispatchers.IO) { courseRepository.getCourse(courseId.toId(), freshness) }
            // withStarted suspends until the activity is at least started, so a course loaded
            // while the activity is in the background is shown only once it is visible again.
            withStarted {
                // For example, pathId "p1" gives AttemptContext.FromPath and no pathId gives
                // Standalone. isCourseDownloaded is true only when the offline state is exactly
                // DOWNLOADED, so a course still DOWNLOADING counts as not downloaded.
                when (course) {
                    is Either.First -> fragment.setCourse(
                        courseUiModelMapper.getContentUiModel(
                            course = course.value,
                            author = null,
                            attempt = null,
                            attemptContext = pathId?.let { AttemptContext.FromPath(it.toId()) } ?: AttemptContext.Standalone,
                            attemptOptions = null,
                            isInOnlineSessionContext = false,
                            isCourseDownloaded = courseOfflineRepository.getOfflineState(course.value.id) == DownloadState.DOWNLOADED,
                        ).course,
                        course.value.canBeOffline,
                    )
                    is Either.Second -> {
                        // With no course there is nothing to show, so the user is told and the
                        // activity closes.
                        Toast.makeText(this@CourseActivity, R.string.course_error, Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            }
        }
    }

    fun openSheet(sheetId: String) {
        // addToBackStack lets back return to the course page instead of closing the activity.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, SheetFragment.newInstance(sheetId))
            .addToBackStack(null).commit()
    }

    fun close() {
        // Closing opens the path's description before finishing only when a path id is present;
        // without one it just finishes.
        pathId?.let { PlayerCourseNavigation.RedirectToPath(it, null) }
            ?.let { startActivity(PathDescriptionActivity.newIntent(this, it.pathId)) }
        finish()
    }

    companion object {
        private const val EXTRA_COURSE_ID = "courseId"
        private const val EXTRA_PATH_ID = "pathId"

        /**
         * A null pathId is stored as a null extra, which the pathId getter reads back as null.
         */
        fun newIntent(context: Context, courseId: String, pathId: String? = null): Intent =
            Intent(context, CourseActivity::class.java).putExtra(EXTRA_COURSE_ID, courseId).putExtra(EXTRA_PATH_ID, pathId)
    }
}
