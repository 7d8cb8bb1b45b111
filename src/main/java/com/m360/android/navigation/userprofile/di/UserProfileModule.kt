/*
 * Dagger wiring for the user profile screen. The activity is bound as the feed's flow controller,
 * and empty anonymous objects are provided for the profile presenter, the post bar presenter and
 * the feed listener.
 */
package com.m360.android.navigation.userprofile.di

import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.view.FeedViewListener
import com.m360.android.navigation.userprofile.view.UserProfileActivity
import com.m360.android.navigation.utils.createpostbar.CreatePostBarContract
import com.m360.android.profile.userprofile.UserProfileContract
import dagger.Binds
import dagger.Module
import dagger.Provides

/** The activity is the feed's flow controller; the contracts declare no members. */
@Module
abstract class UserProfileModule {
    /**
     * This binding lets UserProfileActivity inject itself as its own FeedFlowController.
     */
    @Binds
    abstract fun bindFlowController(activity: UserProfileActivity): FeedFlowController

    companion object {
        /**
         * These methods are unscoped, so each injection gets a new anonymous object with no
         * behaviour.
         */
        @Provides
        fun providePresenter(): UserProfileContract.Presenter = object : UserProfileContract.Presenter {}

        @Provides
        fun provideCreatePostBarPresenter(): CreatePostBarContract.Presenter = object : CreatePostBarContract.Presenter {}

        @Provides
        fun provideFeedViewListener(): FeedViewListener = object : FeedViewListener {}
    }
}
