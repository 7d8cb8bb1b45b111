package com.m360.android.player.courseelements.ui.openendedquestioncorrection

import com.m360.android.player.correction.CorrectionContract

interface OpenEndedCorrectionContract {
    /** An open-ended question has no right answer to show. */
    object UiModel : CorrectionContract.BodyUiModel
}
