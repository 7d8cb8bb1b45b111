/*
 * Builds user portrait images from the API base URL and shows them in an ImageView through Coil,
 * cropped to a circle.
 */
package com.m360.mobile.user.ui.image

import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.ui.Image
import javax.inject.Inject

/** Users' portraits, as the API serves them. */
class UserImageFactory @Inject constructor(private val urlConfig: UrlConfig) {
    /**
     * apiUrl is joined directly to users/<id>/portrait, with no separator added.
     */
    fun getPortrait(userId: Id<User>): Image = PortraitImage("${urlConfig.apiUrl}users/${userId.raw}/portrait")
}

private data class PortraitImage(val url: String) : Image {
    override fun showInto(imageView: ImageView) {
        imageView.load(url) { transformations(CircleCropTransformation()) }
    }
}
