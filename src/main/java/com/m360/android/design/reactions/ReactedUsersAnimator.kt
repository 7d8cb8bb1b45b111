/*
 * Adds one temporary ImageView per picture to animationLayout and animates it, removing each view
 * when its own animation ends.
 */
package com.m360.android.design.reactions

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.m360.android.design.R
import com.m360.mobile.util.ui.Image

/** The reaction and the portraits of the users who reacted rise one after the other and fade out. */
internal class ReactedUsersAnimator(private val resources: Resources, private val animationLayout: ViewGroup) {

    fun animate(reactedUsers: List<Image>, @DrawableRes drawableId: Int) {
        val size = resources.getDimensionPixelSize(R.dimen.player_reaction_size)
        // The reaction's drawable always comes first, so with 5 reacting users 4 images animate.
        val images = listOf<(ImageView) -> Unit>({ it.setImageResource(drawableId) }) + reactedUsers.take(MAX_USERS).map { it::showInto }
        images.forEachIndexed { index, show ->
            val view = ImageView(animationLayout.context).also(show)
            animationLayout.addView(view, FrameLayout.LayoutParams(size, size))
            // Each image sits one size to the right of the previous one: index 2 starts 2 × size
            // pixels in.
            view.translationX = (index * size).toFloat()
            // The start delay grows by DELAY per index, so the third image starts 200 ms after the
            // first; each rises by twice the size while fading to 0 alpha.
            view.animate().setStartDelay(index * DELAY).translationYBy(-2f * size).alpha(0f)
                .withEndAction { animationLayout.removeView(view) }
        }
    }

    private companion object {
        const val MAX_USERS = 3
        const val DELAY = 100L
    }
}
