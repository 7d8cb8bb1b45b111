package com.m360.android.player.courseelements.ui.decription.presenter

import com.m360.android.richtext.RichText
import com.m360.android.richtext.RichTextUiModelMapper
import javax.inject.Inject

/** The rich text of an element's body or description. */
class DescriptionAndMediaUiModelMapper @Inject constructor(private val richTextUiModelMapper: RichTextUiModelMapper) {
    fun map(htmlBody: String): RichText = richTextUiModelMapper.map(htmlBody)
}
