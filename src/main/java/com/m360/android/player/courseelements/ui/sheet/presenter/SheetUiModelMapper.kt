/*
 * Builds and updates the sheet screen's Content model. map turns a successful course-element
 * response into Content, hands the rich text, preview and thumbnail to injected mappers, and picks
 * the image or embed fields by media type. withMediaLoading and withMediaStarted later change only
 * the media preview of an existing model.
 */
package com.m360.android.player.courseelements.ui.sheet.presenter

import com.m360.android.media.ui.image.MediaThumbnailFactory
import com.m360.android.media.ui.mediapreview.model.MediaPreview
import com.m360.android.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper
import com.m360.android.media.ui.navigator.MediaViewerStarter
import com.m360.android.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.android.player.courseelements.ui.decription.presenter.DescriptionAndMediaUiModelMapper
import com.m360.android.player.courseelements.ui.sheet.SheetContract
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.media.core.entity.MediaType

import javax.inject.Inject

class SheetUiModelMapper @Inject constructor(
    private val descriptionAndMediaUiModelMapper: DescriptionAndMediaUiModelMapper,
    private val mediaPreviewUiModelMapper: MediaPreviewUiModelMapper,
    private val mediaThumbnailFactory: MediaThumbnailFactory
) {
    fun map(response: GetCourseElementInteractor.Response.Success): SheetContract.UiModel.Content {
        // The response must hold a Sheet element; any other element kind makes this cast throw
        // ClassCastException.
        val courseElement = response.courseElement as CourseElement.Sheet
        return SheetContract.UiModel.Content(
            title = courseElement.title,
            content = courseElement.htmlBody?.let {
                descriptionAndMediaUiModelMapper.map(it)
            },
            mediaPreview = response.media?.let { media ->
                mediaPreviewUiModelMapper.map(media)
            },
            mediaImage = response.media
                ?.takeIf { it.mediaType.isVideoOrImage }
                ?.let {
                    mediaThumbnailFactory.getThumbnail(it)
                },
            mediaEmbedFrame = response.media
                ?.takeIf { it.mediaType == MediaType.Embed }
                ?.self,
            isNextEnabled = response.attempt != null
        )
    }

    fun withMediaLoading(
        uiModel: SheetContract.UiModel,
        isLoading: Boolean
    ): SheetContract.UiModel {
        return uiModel.withUpdatedMedia { media ->
            media.copy(isLoading = isLoading)
        }
    }

    fun withMediaStarted(
        uiModel: SheetContract.UiModel,
        response: MediaViewerStarter.Response
    ): SheetContract.UiModel {
        // Starting the viewer ends the loading state and stores whatever error the preview mapper
        // derives from the response.
        return uiModel.withUpdatedMedia { media ->
            media.copy(
                isLoading = false,
                error = mediaPreviewUiModelMapper.getMediaError(response)
            )
        }
    }

    // Only Content models carry a media preview; other states are returned unchanged.
    private fun SheetContract.UiModel.withUpdatedMedia(
        mediaUpdated: (MediaPreview) -> MediaPreview
    ): SheetContract.UiModel {
        // A Content model with no preview keeps null, so the update lambda never runs.
        return when (this) {
            is SheetContract.UiModel.Content ->
                copy(
                    mediaPreview = mediaPreview?.let(mediaUpdated)
                )

            else -> this
        }
    }
}
