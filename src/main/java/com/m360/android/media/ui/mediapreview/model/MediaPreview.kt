package com.m360.android.media.ui.mediapreview.model

import com.m360.mobile.media.core.entity.MediaType

/** A media's card, which opens it: error is why it couldn't be opened. */
data class MediaPreview(val mediaType: MediaType, val isLoading: Boolean, val error: String?)
