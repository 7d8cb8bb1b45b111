package com.m360.mobile.course.ui.mapper

import com.m360.mobile.util.ui.Drawables

/** The label drawn on an external content: the platform's own (ic_external_content_<platform>) or the generic one. */
class ExternalContentLabelMapper {
    fun map(externalPlatform: String): Int? =
        listOf("ic_external_content_${externalPlatform.lowercase()}", "ic_external_content")
            .map { Drawables.getRes(it) }.firstOrNull { it != 0 }
}
