/*
 * Registers a CourseUiModelMapper factory. Each instance gets new image factories and a new
 * ExternalContentLabelMapper, with their dependencies resolved from Koin.
 */
package com.m360.mobile.player.di

import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.player.course.ui.CourseUiModelMapper
import com.m360.mobile.user.ui.image.UserImageFactory
import org.koin.dsl.module

val playerModules = module {
    factory { CourseUiModelMapper(CourseImageFactory(get()), UserImageFactory(get()), ExternalContentLabelMapper()) }
}
