/*
 * Builds the API's file URL for the media and fires an ACTION_VIEW intent at it, reporting whether
 * any app took it.
 */
package com.m360.android.media.ui.navigator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.network.UrlConfig
import javax.inject.Inject

/** Opens a media's file, as the API serves it, in an app that can show it. */
class MediaViewerStarter @Inject constructor(private val context: Context, private val urlConfig: UrlConfig) {
    sealed class Response {
        object Started : Response()

        object NoViewer : Response()
    }

    fun start(media: Media): Response = try {
        val uri = Uri.parse("${urlConfig.apiUrl}medias/${media.id.raw}/file")
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context. With no app for
        // the URI, ActivityNotFoundException becomes NoViewer.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        Response.Started
    } catch (e: ActivityNotFoundException) {
        Response.NoViewer
    }
}
