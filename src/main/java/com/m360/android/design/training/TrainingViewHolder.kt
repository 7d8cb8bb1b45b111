/*
 * Binds one training item in a RecyclerView to its layout, filling image, colour, title, author,
 * due date, badges, option chips and progress from a TrainingUiModel. The Factory inflates the
 * layout for a chosen Mode and records that mode, which later decides whether the author image is
 * hidden. Most child views are looked up as nullable because layouts differ, so each step skips
 * views that a layout lacks. Compose content (option chips, progress) is set again on every bind,
 * and the click handler is rebuilt from the current listener each time.
 */
package com.m360.android.design.training

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.design.R
import com.m360.android.design.compose.chips.OptionChips
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.design.compose.training.TrainingProgressView
import com.m360.mobile.design.OptionChipUiModel
import com.m360.mobile.design.TrainingProgress
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.util.ui.Drawables
import com.m360.mobile.util.ui.Strings
import com.m360.mobile.util.ui.setImage
import kotlin.math.roundToInt

/**
 * The optional context only feeds the option chips: when it is null, no chips are shown, including
 * the "optional" one.
 */
class TrainingViewHolder(itemView: View, private val context: Context? = null) : RecyclerView.ViewHolder(itemView) {
    /**
     * Display a training
     *
     * @param training training to display
     */
    fun bind(training: TrainingUiModel) {
        // Listeners are rebuilt on every bind, so a listener assigned after bind takes effect only
        // at the next bind.
        hydrateView(training)
        setListeners(training)
    }

    /**
     * Each mode carries the layout that create inflates; the layouts may omit views, which is why
     * most lookups below are nullable.
     */
    enum class Mode(@LayoutRes internal val layoutRes: Int) {
        SMALL(R.layout.view_training_small),
        MEDIUM(R.layout.view_training_medium),
        BIG(R.layout.view_training_big),
        BIG_LIST(R.layout.view_training_big_list),
        HORIZONTAL(R.layout.view_training_horizontal),
        HORIZONTAL_LITE(R.layout.view_training_horizontal_lite),
        CHALLENGE(R.layout.view_training_challenge),
    }

    /**
     * To listen to click on a training
     */
    interface Listener {
        /**
         * Called by [TrainingViewHolder] when a user clicks on a training
         *
         * @param trainingUiModel The clicked training model
         */
        fun onTrainingClick(trainingUiModel: TrainingUiModel)
    }

    /**
     * Stays null unless the holder comes from create; only setAuthorImage reads it, and with null
     * the author image is always visible.
     */
    private var mode: Mode? = null
    private val trainingImageView = itemView.findViewById<ImageView>(R.id.trainingImage)
    private val trainingColorView = itemView.findViewById<View>(R.id.trainingColor)
    private val optionChips = itemView.findViewById<ComposeView>(R.id.optionChips)
    private val externalContentLabelView = itemView.findViewById<ImageView>(R.id.externalContentLabel)
    private val authorImageView = itemView.findViewById<ImageView>(R.id.authorImage)
    /**
     * These two are typed non-null, so every layout must contain authorName and title, or
     * construction throws.
     */
    private val authorNameView: TextView = itemView.findViewById(R.id.authorName)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val durationView = itemView.findViewById<TextView>(R.id.duration)
    /**
     * Groups the progress view so transitions treat it as one unit.
     */
    private val progressContainer = itemView.findViewById<ComposeView>(R.id.progress)?.apply { setTransitionGroup(true) }
    private val unselectedOverlay = itemView.findViewById<View>(R.id.unselectedOverlay)
    private val certificateBadge = itemView.findViewById<View>(R.id.certificateBadge)

    var listener: Listener? = null

    private fun hydrateView(training: TrainingUiModel) {
        trainingImageView?.setImage(training.trainingImage)
        // The training colour is turned into an Int and applied as a tint, so the view keeps its
        // own background shape.
        trainingColorView?.backgroundTintList = ColorStateList.valueOf(training.trainingColor.toInt())
        hydrateOptionChips(mapToUiModel(training.options, context).add(training.isOptional, context))
        authorNameView.text = training.authorName
        titleView.text = training.title
        durationView?.text = training.dueDate
        // INVISIBLE rather than GONE keeps the space of the due date, so the layout does not shift
        // between items.
        durationView?.visibility = if (training.dueDate.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        initExternalContentLabel(training)
        certificateBadge?.visibility = if (!training.showCertificateBadge) View.GONE else View.VISIBLE
        setProgress(training.progress)
        setAuthorImage(training)
        setSelected(training.isEnabled)
    }

    private fun hydrateOptionChips(options: List<OptionChipUiModel>) {
        optionChips?.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        optionChips?.setContent {
            M360Theme {
                OptionChips(
                    options,
                    Modifier.fillMaxWidth(),
                )
            }
        }
    }

    private fun initExternalContentLabel(training: TrainingUiModel) {
        // The image resource is only set when a label exists; otherwise the view is just hidden.
        training.externalContentLabel?.let { externalContentLabelView?.setImageResource(it) }
        externalContentLabelView?.visibility = if (training.externalContentLabel == null) View.GONE else View.VISIBLE
    }

    private fun setAuthorImage(training: TrainingUiModel) {
        val isExternalContentOrCertificate = training.externalContentLabel != null || training.showCertificateBadge
        val displayImage = mode in listOf(Mode.SMALL, Mode.MEDIUM)
        // Example: in SMALL mode with a certificate badge the author image is GONE; in BIG it
        // stays visible. The image is loaded either way.
        authorImageView?.visibility = if (displayImage && isExternalContentOrCertificate) View.GONE else View.VISIBLE
        authorImageView?.setImage(training.authorImage)
    }

    private fun setListeners(training: TrainingUiModel) {
        // With no listener this passes null, clearing any click handler left from a previous bind
        // of this recycled holder.
        val listener = listener?.let { trainingListener -> View.OnClickListener { trainingListener.onTrainingClick(training) } }
        itemView.setOnClickListener(listener)
    }

    private fun setProgress(progress: TrainingProgress) {
        progressContainer?.setContent {
            M360Theme {
                TrainingProgressView(progress)
            }
        }
    }

    /**
     * To show or hide the unselected overlay
     *
     * @param selected false to show the unselected overlay
     */
    fun setSelected(selected: Boolean) {
        // Called from bind with isEnabled, and callable directly to toggle the overlay.
        unselectedOverlay?.visibility = if (selected) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    companion object Factory {

        /**
         * Create a [TrainingViewHolder]
         *
         * @param parent parent view group
         * @param mode view mode
         */
        fun create(
            parent: ViewGroup,
            mode: Mode,
            context: Context? = null,
        ): TrainingViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(mode.layoutRes, parent, false)
            // Clips drawing to the outline so children follow the item's shape.
            itemView.clipToOutline = true
            return TrainingViewHolder(itemView, context)
                .apply { this.mode = mode }
        }
    }
}

private fun mapToUiModel(options: TrainingUiModel.Options?, context: Context?): List<OptionChipUiModel> {
    // Without a context or options there are no chips.
    context ?: return emptyList()
    options ?: return emptyList()

    // Chips keep this order: score, attempts, min time, max time; null options are dropped.
    return listOfNotNull(
        options.minScore?.let { OptionChipUiModel(icon = Drawables.getRes("ic_trophy"), label = it.roundToInt().toString(), suffix = " %") },
        options.remainingAttempts?.let {
            // Zero attempts shows a text-only chip with no count and no background colour;
            // otherwise, for 3, label "3", a pluralised suffix and a fixed background colour.
            if (it == 0) {
                OptionChipUiModel(suffix = Strings.get("zero_attempt"))
            } else {
                OptionChipUiModel(label = it.toString(), suffix = " ${Strings.get("attempts", it)}", backgroundColor = 0xFFEB4040)
            }
        },
        options.minTime?.let { OptionChipUiModel(icon = Drawables.getRes("ic_clock"), suffix = Strings.format("min_time_option_prefix", it)) },
        options.maxTime?.let { OptionChipUiModel(icon = Drawables.getRes("ic_clock"), suffix = Strings.format("max_time_option_prefix", it)) },
    )
}

private fun List<OptionChipUiModel>.add(show: Boolean, context: Context?): List<OptionChipUiModel> {
    val initialOptions = listOfNotNull(
        if (show && context != null) {
            OptionChipUiModel(label = Strings.get("optional"))
        } else {
            null
        },
    )
    // Prepending puts "optional" before all other chips.
    return initialOptions + this
}
