/*
 * Text view showing a DownloadState. Its setter stores the state, hides the view for
 * NOT_DOWNLOADABLE and UNKNOWN, and sets the matching string.
 */
package com.m360.android.offline.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.m360.android.R
import com.m360.mobile.offline.core.entity.DownloadState

/** A content's offline state; hidden while unknown or when it can't be downloaded. */
class DownloadView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var state = DownloadState.UNKNOWN
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
            visibility = if (value == DownloadState.NOT_DOWNLOADABLE || value == DownloadState.UNKNOWN) GONE else VISIBLE
            // A text is set for every state, hidden ones included, since the when covers each
            // value without an else.
            setText(
                when (value) {
                    DownloadState.DOWNLOADABLE -> R.string.path_download_downloadable
                    DownloadState.DOWNLOADED -> R.string.path_download_downloaded
                    DownloadState.DOWNLOADING -> R.string.path_download_downloading
                    DownloadState.ERROR_WHILE_DOWNLOADING -> R.string.path_download_error
                    DownloadState.NOT_DOWNLOADABLE -> R.string.path_download_not_downloadable
                    DownloadState.UNKNOWN -> R.string.path_download_unknown
                },
            )
        }
}
