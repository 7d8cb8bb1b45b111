package com.m360.android.core.program.data.mapper

import com.m360.mobile.training.core.entity.Progress
import kotlinx.serialization.json.JsonElement

object ProgressFactory {
    /** Progress has no field yet, so the session progress JSON gives nothing to carry over. */
    fun newInstanceFromProgram(userSessionProgress: JsonElement?): Progress = Progress()
}
