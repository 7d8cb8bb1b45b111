/*
 * Loads the user's trainings once when start is called and turns them into TrainingUiModels for
 * the view. An error is mapped into an ErrorUiModel instead. The loaded list is kept, so a click
 * position from the view maps back to the training it came from. Only path trainings react to a
 * click, through the flow controller. resume and onLegalConsent do nothing.
 */
package com.m360.android.navigation.home.presenter

import androidx.lifecycle.lifecycleScope
import com.m360.android.core.path.ui.image.PathImageFactory
import com.m360.android.mytrainings.core.interactor.helper.GetMyTrainings
import com.m360.android.navigation.home.HomeContract
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.design.TrainingProgress
import com.m360.mobile.design.TrainingType
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.mytrainings.core.interactor.helper.RefreshMode
import com.m360.mobile.mytrainings.core.interactor.helper.Training
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.network.NetworkChecker
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The home's My trainings: loaded on start (only downloaded paths when offline); a path opens its description. */
internal class HomePresenter @Inject constructor(
    private val activity: DaggerAppCompatActivity,
    private val view: HomeContract.View,
    private val flowController: HomeContract.FlowController,
    private val getMyTrainings: GetMyTrainings,
    private val networkChecker: NetworkChecker,
    private val pathImageFactory: PathImageFactory,
) : HomeContract.Presenter {
    /**
     * Holds the last successful result, in the same order as the models sent to the view, so
     * onTrainingClick can index it. A failed load leaves the previous list in place.
     */
    private var trainings = emptyList<Training>()

    override fun start() {
        // Connectivity is checked once, when loading starts. If the device is offline, only the
        // offline data is asked for.
        val refreshMode = if (networkChecker.isConnected()) RefreshMode.REFRESH else RefreshMode.OFFLINE
        // The load runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            when (val result = getMyTrainings.execute(refreshMode)) {
                is Either.First -> {
                    trainings = result.value
                    view.showTrainings(trainings.map { it.toUiModel() })
                }
                is Either.Second -> view.showError(ErrorUiModelMapper().mapError(result.value.toM360Error()))
            }
        }
    }

    override fun resume() = Unit

    override fun onLegalConsent(termsOfUseUrl: String) = Unit

    /**
     * The position must fall inside the last loaded list. Trainings that are not paths are
     * ignored.
     */
    override fun onTrainingClick(position: Int) {
        val id = trainings[position].trainingId
        if (id.type == TrainingType.PATH) flowController.openPath(id.raw)
    }

    /**
     * Only paths get an image. A training with no progress shows 0 percent, and every training is
     * enabled, required and shown in the same color.
     */
    private fun Training.toUiModel() = TrainingUiModel(
        title = trainingTitle,
        authorName = author?.name,
        authorImage = null,
        trainingImage = if (trainingId.type == TrainingType.PATH) pathImageFactory.getImage(trainingId.raw, libraryImage) else null,
        trainingColor = TRAINING_COLOR,
        options = null,
        isOptional = false,
        dueDate = null,
        externalContentLabel = null,
        showCertificateBadge = hasCertificateBadge,
        progress = TrainingProgress(progress?.percent ?: 0),
        isEnabled = true,
    )

    private companion object {
        // This color is given to every training.
        const val TRAINING_COLOR = 0xFF2567F4
    }
}
