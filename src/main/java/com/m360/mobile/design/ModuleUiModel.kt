/*
 * Immutable UI state for a module screen. The value is either a classroom that wraps its own
 * model, or a course that carries header data, elements, language options and identifiers.
 */
package com.m360.mobile.design

import com.m360.mobile.classroom.ui.ClassroomUiModel
import com.m360.mobile.util.ui.Image

/**
 * Because the class is sealed, a `when` over it can cover Classroom and Course with no else
 * branch.
 */
sealed class ModuleUiModel {
  
  data class Classroom(
    val classroomUiModel: ClassroomUiModel,
  ) : ModuleUiModel()
  
  /**
   * Fields such as description, attemptId and completionEstimation are nullable, so consumers must
   * handle their absence.
   */
  data class Course(
    val module: Module,
    val verticalImage: Image?,
    val description: String?,
    val externalPlatformLabel: Int?,
    val externalPlatformUrl: String?,
    val elements: List<CourseElementUiModel>,
    val completionEstimation: Stats?,
    val isCourseDownloaded: Boolean,
    val isScorm: Boolean,
    val shouldShowElements: Boolean,
    val currentLanguage: String,
    val isMultiLangModule: Boolean,
    val languages: List<String>,
    val shouldComeFromPathId: Boolean,
    val courseId: String,
    val attemptId: String?,
    val programSessionId: String?,
  ) : ModuleUiModel() {
    
    data class Module(
      val image: Image,
      val title: String,
      val author: String?,
      val avatars: List<Image>,
      val options: List<OptionChipUiModel>,
      val showRegularModuleContent: Boolean,
      val unplayableMessage: UnplayableMessage?,
    ) {
      data class UnplayableMessage(
        val title: String,
        val text: String,
      )
    }
    /**
     * Both values are already strings, so any formatting happens before this model is built.
     */
    data class Stats(
      val time: String?,
      val medianScore: String?,
    )
  }
}
