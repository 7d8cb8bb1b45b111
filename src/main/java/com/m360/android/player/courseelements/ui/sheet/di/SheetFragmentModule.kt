/*
 * Binds the sheet screen's contracts for Dagger the same way the correction screen does, but with
 * the sheet presenter and the sheet forum type. The reactions bar view is the player delegate. The
 * companion supplies the fragment's lifecycle scope for the presenters' coroutines, and the forum
 * type that the highlights presenter loads.
 */
package com.m360.android.player.courseelements.ui.sheet.di

import androidx.lifecycle.lifecycleScope
import com.m360.android.player.correction.forumhighlights.ui.ForumHighlightsContract
import com.m360.android.player.correction.forumhighlights.ui.presenter.ForumHighlightsPresenter
import com.m360.android.player.courseelements.ui.CourseElementContract
import com.m360.android.player.courseelements.ui.sheet.SheetContract
import com.m360.android.player.courseelements.ui.sheet.presenter.SheetPresenter
import com.m360.android.player.courseelements.ui.sheet.view.SheetFragment
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract
import com.m360.android.player.courseplayer.ui.reactions.bar.presenter.ReactionsBarPresenter
import com.m360.android.player.courseplayer.ui.reactions.bar.view.PlayerReactionsBarDelegate
import com.m360.mobile.forum.core.entity.PostCollectionType
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/** The sheet fragment is the view of its presenters and says when the sheet is done. */
@Module
internal abstract class SheetFragmentModule {
    @Binds
    abstract fun bindView(fragment: SheetFragment): SheetContract.View

    @Binds
    abstract fun bindPresenter(presenter: SheetPresenter): SheetContract.Presenter

    /**
     * The sheet presenter calls onElementDone on this fragment when the user moves on.
     */
    @Binds
    abstract fun bindFlowController(fragment: SheetFragment): CourseElementContract.FlowController

    @Binds
    abstract fun bindForumHighlightsView(fragment: SheetFragment): ForumHighlightsContract.View

    /**
     * The same highlights presenter as on the correction screen; only the forum type provided
     * below differs.
     */
    @Binds
    abstract fun bindForumHighlightsPresenter(presenter: ForumHighlightsPresenter): ForumHighlightsContract.Presenter

    @Binds
    abstract fun bindReactionsBarView(delegate: PlayerReactionsBarDelegate): ReactionsBarContract.View

    @Binds
    abstract fun bindReactionsBarPresenter(presenter: ReactionsBarPresenter): ReactionsBarContract.Presenter

    companion object {
        /**
         * Coroutines launched by the presenters are tied to the fragment's lifecycle, so pending
         * loads are cancelled when the fragment is destroyed.
         */
        @Provides
        fun provideCoroutineScope(fragment: SheetFragment): CoroutineScope = fragment.lifecycleScope

        /** The highlights are those of the sheet's forum. */
        @Provides
        fun provideForumType() = PostCollectionType.Sheets
    }
}
