/*
 * Mapper built by Dagger that holds a resources repository, program and user image factories, a
 * media thumbnail factory, a training mapper helper, a rich text parser and the URL configuration.
 */
package com.m360.android.navigation.program.main.presenter

import com.m360.android.core.program.ui.image.ProgramImageFactory
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.core.training.ui.mapper.TrainingUiModelMapperHelper
import com.m360.android.media.ui.image.MediaThumbnailFactory
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.network.UrlConfig
import javax.inject.Inject

/**
 * The class has no body, so these private dependencies are held but never used.
 */
class ProgramMainUiMapper @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
    private val programImageFactory: ProgramImageFactory,
    private val userImageFactory: UserImageFactory,
    private val mediaThumbnailFactory: MediaThumbnailFactory,
    private val trainingUiModelMapperHelper: TrainingUiModelMapperHelper,
    private val richTextParser: RichTextParser,
    private val urlConfig: UrlConfig,
)
