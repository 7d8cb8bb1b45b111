/*
 * Contracts of the my-trainings screen: the presenter receives clicks by list position, the view
 * shows trainings or an error, and the host opens paths and updates the profile badge.
 */
package com.m360.android.mytrainings.ui

import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.TrainingUiModel

interface MyTrainingsContract {
    interface ParentFlowController {
        fun openPath(pathId: String)
    }

    interface BadgeCountInterface {
        fun updateProfileBadge(badgeCount: Int)
    }

    interface View {
        fun showTrainings(trainings: List<TrainingUiModel>)

        fun showError(error: ErrorUiModel)
    }

    interface Presenter {
        /** position in the list last shown. */
        fun onTrainingClick(position: Int)
    }
}
