/*
 * Activity that acts as the feed's flow controller. Through field injection it receives
 * presenters, a feed adapter, a feed listener, a flow controller and analytics, and it declares no
 * other members.
 */
package com.m360.android.navigation.userprofile.view

import com.m360.android.core.amplitude.FeatureAnalytics
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.view.FeedViewListener
import com.m360.android.feed.ui.view.adapter.FeedRecyclerAdapter
import com.m360.android.navigation.utils.createpostbar.CreatePostBarContract
import com.m360.android.profile.userprofile.UserProfileContract
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class UserProfileActivity : DaggerAppCompatActivity(), FeedFlowController {
    @Inject lateinit var presenter: UserProfileContract.Presenter

    @Inject lateinit var createPostBarPresenter: CreatePostBarContract.Presenter

    @Inject lateinit var feedAdapter: FeedRecyclerAdapter

    @Inject lateinit var feedViewListener: FeedViewListener

    /**
     * Through UserProfileModule's binding, this is the activity itself.
     */
    @Inject lateinit var flowController: FeedFlowController

    @Inject lateinit var analytics: FeatureAnalytics
}
