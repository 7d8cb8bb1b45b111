/*
 * Shows one correction body inside a recycler page. On each bind the holder builds a fresh view
 * for the body model's concrete type. It wires that view to the shared next listener and scroll
 * setup when the view supports them, then swaps it into the body container. The factory inflates
 * the binding and passes through the listener and scroll callback supplied by the adapter.
 */
package com.m360.android.player.correction.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.player.courseelements.ui.MockCorrectionView
import com.m360.android.player.courseelements.ui.area.correction.AreaCorrectionContract
import com.m360.android.player.courseelements.ui.area.correction.view.AreaCorrectionView
import com.m360.android.player.courseelements.ui.fillthegaps.correction.FillTheGapsCorrectionContract
import com.m360.android.player.courseelements.ui.fillthegaps.correction.view.FillTheGapsCorrectionView
import com.m360.android.player.courseelements.ui.linker.correction.LinkerCorrectionUiModel
import com.m360.android.player.courseelements.ui.linker.correction.LinkerCorrectionView
import com.m360.android.player.courseelements.ui.multiplechoices.correction.MultipleChoicesCorrectionContract
import com.m360.android.player.courseelements.ui.multiplechoices.correction.view.MultipleChoicesCorrectionView
import com.m360.android.player.courseelements.ui.openendedquestioncorrection.OpenEndedCorrectionContract
import com.m360.android.player.courseelements.ui.openendedquestioncorrection.view.OpenEndedCorrectionView
import com.m360.android.player.courseelements.ui.order.correction.OrderCorrectionContract
import com.m360.android.player.courseelements.ui.order.correction.view.OrderCorrectionView
import com.m360.android.player.courseelements.ui.truefalse.correction.TrueFalseCorrectionContract
import com.m360.android.player.courseelements.ui.truefalse.correction.view.TrueFalseCorrectionView
import com.m360.android.player.databinding.CorrectionDetailViewBinding

/**
 * nextClickListener and scrollInit are kept for the holder's lifetime and applied to every view
 * that bind builds.
 */
internal class CorrectionDetailViewHolder(
    private val binding: CorrectionDetailViewBinding,
    private val nextClickListener: View.OnClickListener,
    private val scrollInit: (ViewGroup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(correction: CorrectionContract.UiModel.Content) {
        val context = binding.root.context
        // A new view is created on every bind rather than reused, so rebinding after a data change
        // starts the body from a freshly built view.
        val correctionView = createView(context, correction.bodyUiModel)
        // Only views implementing CorrectionDetailView get the next listener and the scroll
        // hookup; other views are added without them. scrollInit is skipped when scrollingView is
        // null.
        if (correctionView is CorrectionDetailView) {
            correctionView.setNextClickListener(nextClickListener)
            correctionView.scrollingView?.let(scrollInit)
        }
        // Clearing first keeps exactly one body view in the container when the holder is bound
        // again.
        binding.correctionBodyContainer.removeAllViews()
        binding.correctionBodyContainer.addView(correctionView)
    }

    /**
     * Picks the view class by the model's runtime type and hands the model to it. A body model
     * matching none of the listed types gets a MockCorrectionView with no model set.
     */
    private fun createView(context: Context, bodyUiModel: CorrectionContract.BodyUiModel): View {
        return when (bodyUiModel) {
            is TrueFalseCorrectionContract.UiModel -> TrueFalseCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            is MultipleChoicesCorrectionContract.UiModel -> MultipleChoicesCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            is FillTheGapsCorrectionContract.UiModel -> FillTheGapsCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            is OrderCorrectionContract.UiModel -> OrderCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            is LinkerCorrectionUiModel -> LinkerCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            is AreaCorrectionContract.UiModel -> AreaCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            is OpenEndedCorrectionContract.UiModel -> OpenEndedCorrectionView(context).apply {
                setUiModel(bodyUiModel)
            }

            else -> MockCorrectionView(context)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            nextClickListener: View.OnClickListener,
            scrollInit: (ViewGroup) -> Unit
        ): CorrectionDetailViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself; passing
            // the parent still lets the inflated root take its layout params.
            val binding = CorrectionDetailViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CorrectionDetailViewHolder(binding, nextClickListener, scrollInit)
        }
    }
}
