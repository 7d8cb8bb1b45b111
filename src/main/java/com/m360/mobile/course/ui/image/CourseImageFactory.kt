/*
 * Builds a course's image URL from the API base URL and lets Coil load it into an ImageView.
 */
package com.m360.mobile.course.ui.image

import android.widget.ImageView
import coil.load
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.ui.Image

/** Courses' images, as the API serves them. */
class CourseImageFactory(private val urlConfig: UrlConfig) {
    /**
     * apiUrl is joined without a separator, so it must end with a slash.
     */
    fun getImage(course: Course): Image = CourseImage("${urlConfig.apiUrl}courses/${course.id.raw}/image")
}

private data class CourseImage(val url: String) : Image {
    override fun showInto(imageView: ImageView) {
        imageView.load(url)
    }
}
