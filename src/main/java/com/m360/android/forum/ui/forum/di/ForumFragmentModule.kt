/*
 * Wires ForumFragment's view-presenter pair for Dagger. The fragment is bound as the contract view
 * and ForumPresenter as the presenter. The CoroutineScope handed out is the fragment's
 * lifecycleScope, which is cancelled when the fragment is destroyed.
 */
package com.m360.android.forum.ui.forum.di

import androidx.lifecycle.lifecycleScope
import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.presenter.ForumPresenter
import com.m360.android.forum.ui.forum.view.ForumFragment
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
internal abstract class ForumFragmentModule {

    @Binds
    abstract fun bindView(fragment: ForumFragment): ForumContract.View

    @Binds
    abstract fun bindPresenter(presenter: ForumPresenter): ForumContract.Presenter

    companion object {
        /** The presenter's work ends with the fragment. */
        @Provides
        fun provideCoroutineScope(fragment: ForumFragment): CoroutineScope = fragment.lifecycleScope
    }
}
