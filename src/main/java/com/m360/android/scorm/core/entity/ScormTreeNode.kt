package com.m360.android.scorm.core.entity

import kotlinx.serialization.Serializable

/** An activity of the package as the player lists it. */
@Serializable
data class ScormTreeNode(val id: String, val title: String = "")
