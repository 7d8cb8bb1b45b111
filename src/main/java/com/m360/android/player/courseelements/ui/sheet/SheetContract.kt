/*
 * Defines what passes between the sheet screen and its presenter: the presenter sends one of three
 * UiModel states (loading, error placeholder or content) to the View through setUiModel, and the
 * View reports next and open-media actions back.
 */
package com.m360.android.player.courseelements.ui.sheet

import com.m360.android.design.list.PlaceholderViewUiModel
import com.m360.android.media.ui.mediapreview.model.MediaPreview
import com.m360.android.player.courseelements.ui.CourseElementContract
import com.m360.android.richtext.RichText
import com.m360.mobile.util.ui.Image

interface SheetContract {

    sealed class UiModel {

        object Loading : UiModel()
        data class Error(val placeholderContent: PlaceholderViewUiModel) : UiModel()
        /**
         * Every field except isNextEnabled is nullable, so the View must handle each piece being
         * absent.
         */
        data class Content(
            val title: String?,
            val content: RichText?,
            val mediaPreview: MediaPreview?,
            val mediaImage: Image?,
            val mediaEmbedFrame: String?,
            val isNextEnabled: Boolean
        ) : UiModel()
    }

    interface View {
        fun setUiModel(uiModel: UiModel)
    }

    interface Presenter : CourseElementContract.Presenter {
        fun onNext()
        fun onOpenMedia()
    }
}
