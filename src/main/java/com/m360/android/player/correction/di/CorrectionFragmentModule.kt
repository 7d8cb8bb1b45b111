/*
 * Wires the correction screen for Dagger. The correction fragment serves as the view of both the
 * correction presenter and the forum highlights presenter, and each contract is bound to its
 * concrete presenter. The companion supplies what those presenters need beyond their views: the
 * fragment's lifecycle scope for their coroutines, and the question forum type that the highlights
 * presenter loads. The reactions bar view is the player delegate, which the fragment attaches to
 * its own bar.
 */
package com.m360.android.player.correction.di

import androidx.lifecycle.lifecycleScope
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.player.correction.forumhighlights.ui.ForumHighlightsContract
import com.m360.android.player.correction.forumhighlights.ui.presenter.ForumHighlightsPresenter
import com.m360.android.player.correction.presenter.CorrectionPresenter
import com.m360.android.player.correction.view.CorrectionFragment
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract
import com.m360.android.player.courseplayer.ui.reactions.bar.presenter.ReactionsBarPresenter
import com.m360.android.player.courseplayer.ui.reactions.bar.view.PlayerReactionsBarDelegate
import com.m360.mobile.forum.core.entity.PostCollectionType
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
internal abstract class CorrectionFragmentModule {

    @Binds
    abstract fun bindView(fragment: CorrectionFragment): CorrectionContract.View

    @Binds
    abstract fun bindPresenter(presenter: CorrectionPresenter): CorrectionContract.Presenter

    /**
     * The same fragment is bound a second time, so both presenters render into one screen.
     */
    @Binds
    abstract fun bindForumHighlightsView(fragment: CorrectionFragment): ForumHighlightsContract.View

    @Binds
    abstract fun bindForumHighlightsPresenter(presenter: ForumHighlightsPresenter): ForumHighlightsContract.Presenter

    /** The delegate is fragment-scoped: the bar it drives is the one the fragment hands it. */
    @Binds
    abstract fun bindReactionsBarView(delegate: PlayerReactionsBarDelegate): ReactionsBarContract.View

    @Binds
    abstract fun bindReactionsBarPresenter(presenter: ReactionsBarPresenter): ReactionsBarContract.Presenter

    companion object {
        /** The presenters' work ends with the fragment. */
        @Provides
        fun provideCoroutineScope(fragment: CorrectionFragment): CoroutineScope = fragment.lifecycleScope

        /** The highlights are those of the question's forum. */
        @Provides
        fun provideForumType() = PostCollectionType.Questions
    }
}
