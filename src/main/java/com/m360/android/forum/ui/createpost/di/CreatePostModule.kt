/*
 * Builds CreatePostActivity's SuggestionContext from the activity's launch intent. The target id
 * and collection type come from the extras, and the course and program session are left null.
 * Injection throws if the collection id is missing (the !!) or the type is missing (the cast);
 * CreatePostActivity.intent always puts both.
 */
package com.m360.android.forum.ui.createpost.di

import com.m360.android.forum.core.entity.SuggestionContext
import com.m360.android.forum.ui.createpost.view.CreatePostActivity
import com.m360.mobile.forum.core.entity.PostCollectionType
import dagger.Module
import dagger.Provides

@Module
internal object CreatePostModule {
    /** Mentions are searched within the forum the message goes to. */
    @Provides
    fun provideSuggestionContext(activity: CreatePostActivity) = SuggestionContext(
        targetId = activity.intent.getStringExtra(CreatePostActivity.EXTRA_COLLECTION_ID)!!,
        targetCollection = activity.intent.getSerializableExtra(CreatePostActivity.EXTRA_COLLECTION_TYPE) as PostCollectionType,
        courseId = null,
        programSessionId = null,
    )
}
