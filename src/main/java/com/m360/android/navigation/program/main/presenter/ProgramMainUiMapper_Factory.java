/*
 * Creates ProgramMainUiMapper objects for Dagger from seven providers: resources, program images,
 * user images, media thumbnails, a training mapper helper, a rich text parser and URL config. The
 * constructor and create only store the providers. get() resolves each provider once, in parameter
 * order, and forwards the values to newInstance, which calls the mapper constructor, so every
 * get() returns a distinct mapper. ProgramMainPresenter_Factory takes a
 * Provider<ProgramMainUiMapper>, a type this class fits because it implements
 * Factory<ProgramMainUiMapper>.
 */
package com.m360.android.navigation.program.main.presenter;

import com.m360.android.core.program.ui.image.ProgramImageFactory;
import com.m360.android.core.resources.data.ResourcesRepository;
import com.m360.android.core.training.ui.mapper.TrainingUiModelMapperHelper;
import com.m360.android.media.ui.image.MediaThumbnailFactory;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.user.ui.image.UserImageFactory;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramMainUiMapper_Factory implements Factory<ProgramMainUiMapper> {
  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<ProgramImageFactory> programImageFactoryProvider;

  private final Provider<UserImageFactory> userImageFactoryProvider;

  private final Provider<MediaThumbnailFactory> mediaThumbnailFactoryProvider;

  private final Provider<TrainingUiModelMapperHelper> trainingUiModelMapperHelperProvider;

  /**
   * The parser and the URL config are fetched on each get(). If their bindings return new objects,
   * each mapper receives its own parser and config.
   */
  private final Provider<RichTextParser> richTextParserProvider;

  private final Provider<UrlConfig> urlConfigProvider;

  /**
   * Fields are final and set once here, so the set of providers cannot change after construction.
   * Unlike in get(), nothing is resolved yet.
   */
  public ProgramMainUiMapper_Factory(Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ProgramImageFactory> programImageFactoryProvider,
      Provider<UserImageFactory> userImageFactoryProvider,
      Provider<MediaThumbnailFactory> mediaThumbnailFactoryProvider,
      Provider<TrainingUiModelMapperHelper> trainingUiModelMapperHelperProvider,
      Provider<RichTextParser> richTextParserProvider, Provider<UrlConfig> urlConfigProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.programImageFactoryProvider = programImageFactoryProvider;
    this.userImageFactoryProvider = userImageFactoryProvider;
    this.mediaThumbnailFactoryProvider = mediaThumbnailFactoryProvider;
    this.trainingUiModelMapperHelperProvider = trainingUiModelMapperHelperProvider;
    this.richTextParserProvider = richTextParserProvider;
    this.urlConfigProvider = urlConfigProvider;
  }

  @Override
  public ProgramMainUiMapper get() {
    // The seven get() calls run left to right. An exception from any one of them stops
    // construction, and the providers after it are not called for that request.
    return newInstance(resourcesRepositoryProvider.get(), programImageFactoryProvider.get(), userImageFactoryProvider.get(), mediaThumbnailFactoryProvider.get(), trainingUiModelMapperHelperProvider.get(), richTextParserProvider.get(), urlConfigProvider.get());
  }

  public static ProgramMainUiMapper_Factory create(
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ProgramImageFactory> programImageFactoryProvider,
      Provider<UserImageFactory> userImageFactoryProvider,
      Provider<MediaThumbnailFactory> mediaThumbnailFactoryProvider,
      Provider<TrainingUiModelMapperHelper> trainingUiModelMapperHelperProvider,
      Provider<RichTextParser> richTextParserProvider, Provider<UrlConfig> urlConfigProvider) {
    return new ProgramMainUiMapper_Factory(resourcesRepositoryProvider, programImageFactoryProvider, userImageFactoryProvider, mediaThumbnailFactoryProvider, trainingUiModelMapperHelperProvider, richTextParserProvider, urlConfigProvider);
  }

  /**
   * Direct construction path that takes already resolved values. It does no validation, so nulls
   * pass straight to the mapper constructor.
   */
  public static ProgramMainUiMapper newInstance(ResourcesRepository resourcesRepository,
      ProgramImageFactory programImageFactory, UserImageFactory userImageFactory,
      MediaThumbnailFactory mediaThumbnailFactory,
      TrainingUiModelMapperHelper trainingUiModelMapperHelper, RichTextParser richTextParser,
      UrlConfig urlConfig) {
    return new ProgramMainUiMapper(resourcesRepository, programImageFactory, userImageFactory, mediaThumbnailFactory, trainingUiModelMapperHelper, richTextParser, urlConfig);
  }
}
