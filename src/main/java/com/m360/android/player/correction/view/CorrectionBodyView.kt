/*
 * Gives each correction kind's view a shared layout: a padded vertical column of text lines,
 * followed by a next button, all inside one scroll view. Subclasses turn their model into texts
 * and pass them to setLines.
 */
package com.m360.android.player.correction.view

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.m360.android.player.R

/** A correction body: its lines, then the next button, scrolling together. */
internal abstract class CorrectionBodyView(context: Context) : ScrollView(context), CorrectionDetailView {
    private val lines = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val nextButton = Button(context).apply {
        id = R.id.correctionNext
        setText(R.string.correction_next)
    }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen.correction_padding)
            setPadding(padding, padding, padding, padding)
            addView(lines)
            addView(nextButton)
        })
    }

    /**
     * Clears the old lines on every call, so setting a model twice does not stack its lines. An
     * empty list leaves only the button.
     */
    protected fun setLines(texts: List<CharSequence>) {
        lines.removeAllViews()
        texts.forEach { lines.addView(TextView(context).apply { text = it }) }
    }

    override fun setNextClickListener(listener: OnClickListener?) = nextButton.setOnClickListener(listener)

    /**
     * The whole body is its own scrolling view, so callers can attach scroll listeners to it
     * directly.
     */
    override val scrollingView: ViewGroup get() = this
}
