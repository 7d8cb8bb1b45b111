/*
 * Shows ForumFragment over the whole content area.
 */
package com.m360.android.forum.ui.forum.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.m360.mobile.forum.core.entity.PostCollectionType

/** Hosts the forum of an element (its extras are the fragment's arguments). */
class ForumActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the fragment only on first creation avoids a second copy after recreation, when
        // the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ForumFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        /**
         * Leaves argument packing to ForumFragment.arguments, so the activity and the fragment
         * agree on keys; postId and replyOnly default to null and false.
         */
        fun intent(
            context: Context,
            collectionId: String,
            collectionType: PostCollectionType,
            postId: String? = null,
            replyOnly: Boolean = false,
        ): Intent = Intent(context, ForumActivity::class.java)
            .putExtras(ForumFragment.arguments(collectionId, collectionType, postId, replyOnly))
    }
}
