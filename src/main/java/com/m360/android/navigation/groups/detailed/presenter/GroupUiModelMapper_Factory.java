/*
 * Builds GroupUiModelMapper objects for Dagger from three providers: a helper, a URL config and a
 * rich text parser. The constructor or create only stores the providers. Each get() resolves all
 * three and hands them to newInstance, which calls the mapper constructor, so every get() returns
 * a new mapper.
 */
package com.m360.android.navigation.groups.detailed.presenter;

import com.m360.android.core.group.ui.mapper.GroupUiModelMapperHelper;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupUiModelMapper_Factory implements Factory<GroupUiModelMapper> {
  private final Provider<GroupUiModelMapperHelper> helperProvider;

  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<RichTextParser> richTextParserProvider;

  public GroupUiModelMapper_Factory(Provider<GroupUiModelMapperHelper> helperProvider,
      Provider<UrlConfig> urlConfigProvider, Provider<RichTextParser> richTextParserProvider) {
    this.helperProvider = helperProvider;
    this.urlConfigProvider = urlConfigProvider;
    this.richTextParserProvider = richTextParserProvider;
  }

  @Override
  public GroupUiModelMapper get() {
    // Providers are resolved here rather than at construction, so a binding is only touched when a
    // mapper is requested. A null provider field throws NullPointerException here, since the
    // constructor does no checks.
    return newInstance(helperProvider.get(), urlConfigProvider.get(), richTextParserProvider.get());
  }

  public static GroupUiModelMapper_Factory create(
      Provider<GroupUiModelMapperHelper> helperProvider, Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider) {
    return new GroupUiModelMapper_Factory(helperProvider, urlConfigProvider, richTextParserProvider);
  }

  public static GroupUiModelMapper newInstance(GroupUiModelMapperHelper helper, UrlConfig urlConfig,
      RichTextParser richTextParser) {
    return new GroupUiModelMapper(helper, urlConfig, richTextParser);
  }
}
