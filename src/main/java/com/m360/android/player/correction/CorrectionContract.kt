package com.m360.android.player.correction

interface CorrectionContract {
    interface View {
        fun setUiModel(uiModel: UiModel)

        fun close()
    }

    interface Presenter {
        fun start(questionId: String)

        fun onNextClicked()
    }

    sealed class UiModel {
        /** The explanation, and the right answer in the body of the question's kind. */
        data class Content(val explanation: String, val bodyUiModel: BodyUiModel) : UiModel()

        object Error : UiModel()
    }

    /** The model of a correction body view. */
    interface BodyUiModel
}
