/*
 * Injects six members into a CorrectionFragment that already exists. The Android injector is
 * handled by DaggerFragment's own members injector. The correction presenter, reactions-bar
 * presenter, forum-highlights presenter, rich-text click listener and reactions-bar delegate are
 * each assigned straight to a field. injectMembers resolves every provider once per call, in that
 * order, so calling it twice replaces each field with whatever the providers return the second
 * time. The static inject methods make the same assignments one at a time with values the caller
 * supplies.
 */
package com.m360.android.player.correction.view;

import com.m360.android.player.correction.CorrectionContract;
import com.m360.android.player.correction.forumhighlights.ui.ForumHighlightsContract;
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract;
import com.m360.android.player.courseplayer.ui.reactions.bar.view.PlayerReactionsBarDelegate;
import com.m360.android.richtext.RichTextViewOnClickListener;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CorrectionFragment_MembersInjector implements MembersInjector<CorrectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CorrectionContract.Presenter> presenterProvider;

  private final Provider<ReactionsBarContract.Presenter> reactionsPresenterProvider;

  private final Provider<ForumHighlightsContract.Presenter> forumHighlightPresenterProvider;

  private final Provider<RichTextViewOnClickListener> richTextClickListenerProvider;

  private final Provider<PlayerReactionsBarDelegate> reactionsBarDelegateProvider;

  /**
   * Keeps the six providers unresolved. Neither the constructor nor create checks for null.
   */
  public CorrectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CorrectionContract.Presenter> presenterProvider,
      Provider<ReactionsBarContract.Presenter> reactionsPresenterProvider,
      Provider<ForumHighlightsContract.Presenter> forumHighlightPresenterProvider,
      Provider<RichTextViewOnClickListener> richTextClickListenerProvider,
      Provider<PlayerReactionsBarDelegate> reactionsBarDelegateProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.reactionsPresenterProvider = reactionsPresenterProvider;
    this.forumHighlightPresenterProvider = forumHighlightPresenterProvider;
    this.richTextClickListenerProvider = richTextClickListenerProvider;
    this.reactionsBarDelegateProvider = reactionsBarDelegateProvider;
  }

  public static MembersInjector<CorrectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CorrectionContract.Presenter> presenterProvider,
      Provider<ReactionsBarContract.Presenter> reactionsPresenterProvider,
      Provider<ForumHighlightsContract.Presenter> forumHighlightPresenterProvider,
      Provider<RichTextViewOnClickListener> richTextClickListenerProvider,
      Provider<PlayerReactionsBarDelegate> reactionsBarDelegateProvider) {
    return new CorrectionFragment_MembersInjector(androidInjectorProvider, presenterProvider, reactionsPresenterProvider, forumHighlightPresenterProvider, richTextClickListenerProvider, reactionsBarDelegateProvider);
  }

  @Override
  public void injectMembers(CorrectionFragment instance) {
    // The base fragment's injector is set before any of the fragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Providers are called here rather than in the constructor. Their scoping therefore decides
    // whether this fragment gets a shared presenter or a fresh one.
    injectPresenter(instance, presenterProvider.get());
    injectReactionsPresenter(instance, reactionsPresenterProvider.get());
    injectForumHighlightPresenter(instance, forumHighlightPresenterProvider.get());
    injectRichTextClickListener(instance, richTextClickListenerProvider.get());
    // This is the last assignment injectMembers makes. Code that reads reactionsBarDelegate before
    // injection sees null.
    injectReactionsBarDelegate(instance, reactionsBarDelegateProvider.get());
  }

  /**
   * Each inject method is a single field assignment with no check. The target field must be
   * reachable from this package, and passing null stores null.
   */
  public static void injectPresenter(CorrectionFragment instance,
      CorrectionContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReactionsPresenter(CorrectionFragment instance,
      ReactionsBarContract.Presenter reactionsPresenter) {
    instance.reactionsPresenter = reactionsPresenter;
  }

  public static void injectForumHighlightPresenter(CorrectionFragment instance,
      ForumHighlightsContract.Presenter forumHighlightPresenter) {
    instance.forumHighlightPresenter = forumHighlightPresenter;
  }

  public static void injectRichTextClickListener(CorrectionFragment instance,
      RichTextViewOnClickListener richTextClickListener) {
    instance.richTextClickListener = richTextClickListener;
  }

  /**
   * Can be called on its own to swap in a different delegate. No other field is touched.
   */
  public static void injectReactionsBarDelegate(CorrectionFragment instance,
      PlayerReactionsBarDelegate reactionsBarDelegate) {
    instance.reactionsBarDelegate = reactionsBarDelegate;
  }
}
