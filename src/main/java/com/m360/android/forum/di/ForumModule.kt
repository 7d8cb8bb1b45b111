/*
 * Dagger wiring for the forum feature: it generates injectors for the forum fragment and the
 * create-post activity, binds the forum and mention repository interfaces to their network
 * implementations, and builds the best-group-for-publishing repository as one shared instance.
 */
package com.m360.android.forum.di

import com.m360.android.forum.core.boundary.BestGroupForPublishingRepository
import com.m360.android.forum.core.boundary.ForumRepository
import com.m360.android.forum.core.boundary.MentionRepository
import com.m360.android.forum.data.api.ForumApi
import com.m360.android.forum.data.api.ForumNetworkRepository
import com.m360.android.forum.data.api.NetworkBestGroupForPublishingRepository
import com.m360.android.forum.data.api.NetworkMentionRepository
import com.m360.android.forum.data.cache.CachedBestGroupForPublishingRepository
import com.m360.android.forum.data.cache.RamBestGroupForPublishingRepository
import com.m360.android.forum.ui.createpost.di.CreatePostModule
import com.m360.android.forum.ui.createpost.view.CreatePostActivity
import com.m360.android.forum.ui.forum.di.ForumFragmentModule
import com.m360.android.forum.ui.forum.view.ForumFragment
import com.m360.android.util.di.ActivityScoped
import com.m360.android.util.di.ActivityStarterActivityModule
import com.m360.android.util.di.ActivityStarterFragmentModule
import com.m360.android.util.di.FragmentScoped
import com.m360.mobile.util.cache.CacheContainerRegistry
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
internal abstract class ForumModule {

    /**
     * Each injected ForumFragment gets a fragment-scoped subcomponent that installs its own module
     * plus the fragment variant of the activity starter module.
     */
    @FragmentScoped
    @ContributesAndroidInjector(
        modules = [ForumFragmentModule::class, ActivityStarterFragmentModule::class]
    )
    abstract fun forumFragment(): ForumFragment

    /**
     * Same for CreatePostActivity, scoped to the activity and using the activity variant of the
     * activity starter module.
     */
    @ActivityScoped
    @ContributesAndroidInjector(
        modules = [CreatePostModule::class, ActivityStarterActivityModule::class]
    )
    abstract fun createPostActivity(): CreatePostActivity

    @Binds
    abstract fun bindForumRepository(repository: ForumNetworkRepository): ForumRepository

    @Binds
    abstract fun bindMentionRepository(repository: NetworkMentionRepository): MentionRepository

    @Module
    companion object {
        /**
         * One instance per component: a RAM cache layered over the network source, registered with
         * the cache registry as a CacheContainer whose cleanCache empties both layers.
         */
        @Provides
        @Singleton
        @JvmStatic
        fun provideBestGroupForPublishingRepository(
            forumApi: ForumApi,
            cacheContainerRegistry: CacheContainerRegistry
        ): BestGroupForPublishingRepository = CachedBestGroupForPublishingRepository(
            RamBestGroupForPublishingRepository(),
            NetworkBestGroupForPublishingRepository(forumApi)
        ).also { cacheContainerRegistry.registerContainer(it) }

    }
}
