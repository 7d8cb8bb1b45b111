package com.m360.android.core.program.data.api.entity

import com.m360.android.core.program.core.entity.ApiModuleType
import kotlinx.serialization.Serializable

/** One module of a program: a course, classroom, webinar... */
@Serializable
data class ApiModule(
    val _id: String,
    val type: ApiModuleType,
)
