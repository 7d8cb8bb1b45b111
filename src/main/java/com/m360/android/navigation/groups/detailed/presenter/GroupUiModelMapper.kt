/*
 * Dagger-built class that holds a group mapper helper, the URL configuration and a rich text
 * parser. It declares no members that use them.
 */
package com.m360.android.navigation.groups.detailed.presenter

import com.m360.android.core.group.ui.mapper.GroupUiModelMapperHelper
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.util.network.UrlConfig
import javax.inject.Inject

class GroupUiModelMapper @Inject constructor(
    private val helper: GroupUiModelMapperHelper,
    private val urlConfig: UrlConfig,
    private val richTextParser: RichTextParser,
)
