/*
 * Hosts the signed-in home. The activity is both the view and the flow controller of HomeContract.
 * It starts the presenter once in onCreate and resumes it in every onResume. It shows each result
 * either as a fresh list adapter or as error text. List clicks go back to the presenter as
 * positions, and the presenter answers by calling openPath. Several contract callbacks are no-ops
 * here.
 */
package com.m360.android.navigation.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.android.design.training.TrainingViewHolder
import com.m360.android.navigation.home.HomeContract
import com.m360.android.path.ui.description.view.PathDescriptionActivity
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.TrainingUiModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/** The signed-in home: My trainings. */
class HomeActivity : DaggerAppCompatActivity(), HomeContract.View, HomeContract.FlowController {

    @Inject
    internal lateinit var presenter: HomeContract.Presenter

    private lateinit var trainingsView: RecyclerView
    private lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The list needs a layout manager before it can show anything, and a vertical linear one
        // is used.
        trainingsView = findViewById<RecyclerView>(R.id.trainings).apply { layoutManager = LinearLayoutManager(context) }
        errorView = findViewById(R.id.trainingsError)
        // Called only on creation, so trainings load once per activity instance. onResume calls
        // resume, which loads nothing.
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * Each result gets a new adapter, which replaces the whole list and hides any earlier error.
     */
    override fun showTrainings(trainings: List<TrainingUiModel>) {
        errorView.visibility = View.GONE
        trainingsView.adapter = TrainingsAdapter(trainings)
    }

    /**
     * The list is not cleared, so trainings shown before the error stay visible under it.
     */
    override fun showError(error: ErrorUiModel) {
        errorView.text = getString(R.string.home_trainings_error, error.title, error.errorDescription)
        errorView.visibility = View.VISIBLE
    }

    override fun openPath(pathId: String) = startActivity(PathDescriptionActivity.newIntent(this, pathId))

    override fun showWritePermissionDeniedAlert() = Unit

    override fun initialize(isCatalogVisible: Boolean, isChallengeVisible: Boolean) = Unit

    override fun askLegalConsent(privacyPolicyUrl: String, termsOfUseUrl: String) = Unit

    override fun updateProfileBadge(badgeCount: Int) = Unit

    /**
     * The adapter is an inner class, so it can reach the presenter and use the activity as the
     * holders' context.
     */
    private inner class TrainingsAdapter(private val trainings: List<TrainingUiModel>) :
        RecyclerView.Adapter<TrainingViewHolder>(), TrainingViewHolder.Listener {
        override fun getItemCount() = trainings.size

        /**
         * The listener is attached once, when the holder is created, so every row reports to this
         * adapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TrainingViewHolder.create(parent, TrainingViewHolder.Mode.BIG_LIST, this@HomeActivity).also { it.listener = this }

        override fun onBindViewHolder(holder: TrainingViewHolder, position: Int) = holder.bind(trainings[position])

        /**
         * The clicked model is turned back into a position with indexOf. The presenter uses that
         * position to index its own list, which is in the same order.
         */
        override fun onTrainingClick(trainingUiModel: TrainingUiModel) = presenter.onTrainingClick(trainings.indexOf(trainingUiModel))
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, HomeActivity::class.java)
    }
}
