/*
 * Copies an API external content's platform and launch URL into the course entity.
 */
package com.m360.mobile.course.data

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.data.api.ApiCourseExternalContent

fun ApiCourseExternalContent.toModel() = Course.ExternalContent(externalPlatform, launchUrl)
