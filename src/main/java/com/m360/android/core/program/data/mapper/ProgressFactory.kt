package com.m360.android.core.program.data.mapper

import com.m360.mobile.training.core.entity.Progress
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

object ProgressFactory {
    /** The session progress JSON carries the percent as "progress"; none counts as 0. */
    fun newInstanceFromProgram(userSessionProgress: JsonElement?): Progress =
        Progress((userSessionProgress as? JsonObject)?.get("progress")?.jsonPrimitive?.intOrNull ?: 0)
}
