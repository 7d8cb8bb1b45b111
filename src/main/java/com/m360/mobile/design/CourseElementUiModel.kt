/*
 * Carries one course element's display data and whether it can be reached.
 */
package com.m360.mobile.design

data class CourseElementUiModel(
    val id: String,
    val icon: Int,
    val label: String,
    val type: String,
    val courseId: String,
    val isReachable: Boolean,
)
