/*
 * Vertical LinearLayout that builds its six child views in code and fills them from a course
 * module model. setUiModel sets every child on each call and hides the author, the option chips
 * and the unplayable texts when they have nothing to show, so a reused view keeps nothing from the
 * previous module.
 */
package com.m360.android.design.module

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.m360.android.design.compose.chips.OptionChips
import com.m360.android.design.compose.theme.M360Theme
import com.m360.mobile.design.ModuleUiModel
import com.m360.mobile.util.ui.setImage

/** A course module's header: image, title, author, option chips, and why it can't be played when so. */
class ModuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * adjustViewBounds lets the image keep its drawable's aspect ratio.
     */
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    val titleView = TextView(context)
    val authorView = TextView(context)
    private val optionsView = ComposeView(context)
    val unplayableTitleView = TextView(context)
    val unplayableTextView = TextView(context)

    init {
        orientation = VERTICAL
        // The order of this list is the order on screen, top to bottom.
        listOf(imageView, titleView, authorView, optionsView, unplayableTitleView, unplayableTextView).forEach(::addView)
    }

    fun setUiModel(module: ModuleUiModel.Course.Module) {
        imageView.setImage(module.image)
        titleView.text = module.title
        authorView.text = module.author
        // A null or an empty author both hide the line.
        authorView.visibility = if (module.author.isNullOrEmpty()) GONE else VISIBLE
        optionsView.visibility = if (module.options.isEmpty()) GONE else VISIBLE
        // The chips are composed inside M360Theme so they pick up MaterialTheme typography; the
        // content is set even when the list is empty and hidden.
        optionsView.setContent { M360Theme { OptionChips(module.options) } }
        unplayableTitleView.text = module.unplayableMessage?.title
        unplayableTextView.text = module.unplayableMessage?.text
        // Title and text share one visibility, decided only by whether a message exists.
        val unplayableVisibility = if (module.unplayableMessage == null) GONE else VISIBLE
        unplayableTitleView.visibility = unplayableVisibility
        unplayableTextView.visibility = unplayableVisibility
    }
}
