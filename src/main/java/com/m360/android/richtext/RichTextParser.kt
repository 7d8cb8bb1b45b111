package com.m360.android.richtext

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.util.network.NetworkChecker
import javax.inject.Inject

/** Reads rich texts (HTML), whose medias are embedded by their API address: (apiUrl) + "medias/" + id, quoted. */
class RichTextParser @Inject constructor(
    private val mediaContentRepository: MediaContentRepository,
    private val networkChecker: NetworkChecker,
    private val urlActivator: RichTextUrlActivator,
    private val darkModeAdapter: RichTextDarkModeAdapter,
) {
    /** The ids of the medias the text embeds, in order of appearance. */
    fun getMediaIds(richText: String, apiUrl: String): List<String> =
        Regex("[\"'](?:${Regex.escape(apiUrl)})?medias/([\\w-]+)").findAll(richText).map { it.groupValues[1] }.toList()
}
