/*
 * Mapper built by Dagger that holds a program image factory, a course UI mapper, a date range text
 * mapper and a resources repository. It declares no members that use them.
 */
package com.m360.android.navigation.program.modules.presenter

import com.m360.android.core.program.ui.image.ProgramImageFactory
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.util.FromDateToDateTextMapper
import com.m360.mobile.player.course.ui.CourseUiModelMapper
import javax.inject.Inject

class ProgramModulesUiModelMapper @Inject constructor(
    private val programImageFactory: ProgramImageFactory,
    private val courseUiModelMapper: CourseUiModelMapper,
    private val fromDateToDateTextMapper: FromDateToDateTextMapper,
    private val resourcesRepository: ResourcesRepository,
)
