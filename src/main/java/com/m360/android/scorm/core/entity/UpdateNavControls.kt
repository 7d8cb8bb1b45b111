package com.m360.android.scorm.core.entity

import kotlinx.serialization.Serializable

/** Which navigation requests the player currently allows. */
@Serializable
data class UpdateNavControls(val previous: Boolean = false, val next: Boolean = false)
