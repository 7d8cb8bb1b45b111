/*
 * Koin module binding the course, course element and correction repositories to their network
 * implementations.
 */
package com.m360.mobile.course.di

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.data.api.NetworkCourseElementRepository
import com.m360.mobile.course.data.api.NetworkCorrectionRepository
import com.m360.mobile.course.data.api.NetworkCourseRepository
import org.koin.dsl.module

val courseModule = module {
    // factory builds a new repository for each injection, and each get() resolves the HttpClient
    // and the matching DAO from the Koin graph.
    factory<CourseRepository> { NetworkCourseRepository(get(), get()) }
    factory<CourseElementRepository> { NetworkCourseElementRepository(get(), get()) }
    factory<CorrectionRepository> { NetworkCorrectionRepository(get(), get()) }
}
