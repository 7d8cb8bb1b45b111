package com.m360.mobile.design

import com.m360.mobile.classroom.ui.ClassroomUiModel
import com.m360.mobile.util.ui.Image

/**
 * Sealed, so an exhaustive when over ModuleUiModel must cover Classroom and Course; adding a
 * subtype breaks each one until handled.
 */
sealed class ModuleUiModel {
  
  data class Classroom(
    val classroomUiModel: ClassroomUiModel,
  ) : ModuleUiModel()
  
  data class Course(
    val moduleUiModel: Module,
    val authorImage: Image?,
    val description: String?,
    val externalContentLabelResId: Int?,
    val externalContentUrl: String?,
    val elements: List<CourseElementUiModel>,
    val stats: Stats?,
    val canBePlayedOffline: Boolean,
    val isScorm: Boolean,
    val canBeStarted: Boolean,
    val courseLanguage: String,
    val shouldShowTranslations: Boolean,
    val courseTranslations: List<String>,
    val canSwitchLanguage: Boolean,
    val courseId: String,
    val attemptId: String?,
    val sessionId: String?,
  ) : ModuleUiModel() {
    
    data class Module(
      val image: Image,
      val title: String,
      val authorName: String?,
      val authorImages: List<Image>,
      val options: List<OptionChipUiModel>,
      val isDescriptionAvailable: Boolean,
      val unplayableMessage: UnplayableMessage?,
    ) {
      data class UnplayableMessage(
        val title: String,
        val text: String,
      )
    }
    /**
     * Values are held as display strings, not numbers; each may be null independently, and
     * Course.stats itself may be null.
     */
    data class Stats(
      val time: String?,
      val medianScore: String?,
    )
  }
}
