// Stand-in for the social analytics front: the analytics service is not part of this build, so events go to the log.
package com.m360.android.core.amplitude

import com.m360.android.core.amplitude.model.LikeOrigin
import com.m360.android.core.amplitude.model.PostMessageOrigin
import com.m360.android.core.amplitude.model.PostMessageType
import com.m360.mobile.util.log.Logger
import javax.inject.Inject

class SocialAnalytics @Inject constructor() {
    fun onPostMessage(type: PostMessageType, origin: PostMessageOrigin, hasMentions: Boolean, hasAttachment: Boolean) =
        Logger.d("analytics post_message type=$type origin=$origin mentions=$hasMentions attachment=$hasAttachment")

    fun onLike(origin: LikeOrigin) = Logger.d("analytics like origin=$origin")

    fun onPostReported(postId: String) = Logger.d("analytics post_reported post=$postId")
}
