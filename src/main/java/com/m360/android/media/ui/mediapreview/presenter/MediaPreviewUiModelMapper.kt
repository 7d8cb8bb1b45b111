/*
 * Builds the media card's model: a fresh card is idle with no error. After an opening attempt, the
 * starter's response becomes the error text: null when a viewer started, and the localized
 * media_no_viewer string otherwise.
 */
package com.m360.android.media.ui.mediapreview.presenter

import com.m360.android.media.ui.mediapreview.model.MediaPreview
import com.m360.android.media.ui.navigator.MediaViewerStarter
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.ui.Strings
import javax.inject.Inject

class MediaPreviewUiModelMapper @Inject constructor() {
    fun map(media: Media) = MediaPreview(media.mediaType, isLoading = false, error = null)

    fun getMediaError(response: MediaViewerStarter.Response): String? = when (response) {
        MediaViewerStarter.Response.Started -> null
        MediaViewerStarter.Response.NoViewer -> Strings["media_no_viewer"]
    }
}
