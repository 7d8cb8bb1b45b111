/*
 * Fills the dependency fields of a CourseFragment that already exists instead of constructing one.
 * injectMembers resolves five providers and writes the results. It first sets the Android injector
 * field through DaggerFragment_MembersInjector, then the fragment's own presenter, rich-text
 * mapper, rich-text click listener and ConfigRepository fields. Each static inject method assigns
 * one field directly, so those fields must be visible from this package.
 */
package com.m360.android.navigation.course.view;

import com.m360.android.navigation.course.CourseFragmentContract;
import com.m360.android.richtext.RichTextUiModelMapper;
import com.m360.android.richtext.RichTextView;
import com.m360.mobile.config.core.ConfigRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CourseFragmentContract.Presenter> presenterProvider;

  private final Provider<RichTextUiModelMapper> richTextUiModelMapperProvider;

  private final Provider<RichTextView.OnClickListener> richTextViewOnClickListenerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public CourseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CourseFragmentContract.Presenter> presenterProvider,
      Provider<RichTextUiModelMapper> richTextUiModelMapperProvider,
      Provider<RichTextView.OnClickListener> richTextViewOnClickListenerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.richTextUiModelMapperProvider = richTextUiModelMapperProvider;
    this.richTextViewOnClickListenerProvider = richTextViewOnClickListenerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. The stored providers are only
   * read when injectMembers runs.
   */
  public static MembersInjector<CourseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CourseFragmentContract.Presenter> presenterProvider,
      Provider<RichTextUiModelMapper> richTextUiModelMapperProvider,
      Provider<RichTextView.OnClickListener> richTextViewOnClickListenerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new CourseFragment_MembersInjector(androidInjectorProvider, presenterProvider, richTextUiModelMapperProvider, richTextViewOnClickListenerProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    // The inherited Android injector is set before the fragment's own fields. All five providers
    // are asked on every call, so injecting the same fragment twice overwrites each field with
    // whatever the providers return at that time.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRichTextUiModelMapper(instance, richTextUiModelMapperProvider.get());
    injectRichTextViewOnClickListener(instance, richTextViewOnClickListenerProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * A plain field assignment with no null check, so a null presenter is stored as it is.
   */
  public static void injectPresenter(CourseFragment instance,
      CourseFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRichTextUiModelMapper(CourseFragment instance,
      RichTextUiModelMapper richTextUiModelMapper) {
    instance.richTextUiModelMapper = richTextUiModelMapper;
  }

  public static void injectRichTextViewOnClickListener(CourseFragment instance,
      RichTextView.OnClickListener richTextViewOnClickListener) {
    instance.richTextViewOnClickListener = richTextViewOnClickListener;
  }

  /**
   * The last field written by injectMembers. Calling this method alone changes only
   * configRepository and leaves the other fields untouched.
   */
  public static void injectConfigRepository(CourseFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
