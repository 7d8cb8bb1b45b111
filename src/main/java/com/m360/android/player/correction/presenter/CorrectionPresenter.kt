/*
 * Loads a question's correction and turns it into the screen model: its explanation plus a body
 * model chosen by the correction's kind. A failed result is passed through reportFailure and then
 * falls back to the Error model through getOrDefault. The next action simply closes the view.
 */
package com.m360.android.player.correction.presenter

import com.m360.android.player.correction.CorrectionContract
import com.m360.android.player.courseelements.ui.area.correction.AreaCorrectionContract
import com.m360.android.player.courseelements.ui.fillthegaps.correction.FillTheGapsCorrectionContract
import com.m360.android.player.courseelements.ui.linker.correction.LinkerCorrectionUiModel
import com.m360.android.player.courseelements.ui.multiplechoices.correction.MultipleChoicesCorrectionContract
import com.m360.android.player.courseelements.ui.openendedquestioncorrection.OpenEndedCorrectionContract
import com.m360.android.player.courseelements.ui.order.correction.OrderCorrectionContract
import com.m360.android.player.courseelements.ui.truefalse.correction.TrueFalseCorrectionContract
import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.util.getOrDefault
import com.m360.mobile.util.reportFailure
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CorrectionPresenter @Inject constructor(
    private val view: CorrectionContract.View,
    private val scope: CoroutineScope,
    private val correctionRepository: CorrectionRepository,
) : CorrectionContract.Presenter {

    /**
     * Runs in the injected scope, so each start gives the view one model unless that scope is
     * cancelled first.
     */
    override fun start(questionId: String) {
        scope.launch {
            view.setUiModel(
                correctionRepository.getCorrection(questionId).reportFailure()
                    .map { CorrectionContract.UiModel.Content(it.explanation, it.toBodyUiModel()) }
                    .getOrDefault(CorrectionContract.UiModel.Error)
            )
        }
    }

    override fun onNextClicked() = view.close()

    /**
     * The when has no else branch, so it must cover every correction kind, and a new kind fails to
     * compile until it gets a body model here. Fill-the-gaps puts each gap's main solution, when
     * present, ahead of its alternatives: solution "cat" with alternatives ["kitten"] gives
     * ["cat", "kitten"], and a null solution leaves only the alternatives.
     */
    private fun Correction.toBodyUiModel(): CorrectionContract.BodyUiModel = when (this) {
        is Correction.TrueFalse -> TrueFalseCorrectionContract.UiModel(answer)
        is Correction.MultipleChoices -> MultipleChoicesCorrectionContract.UiModel(rightChoices)
        is Correction.FillTheGaps -> FillTheGapsCorrectionContract.UiModel(gaps.map { listOfNotNull(it.solution) + it.alternativeSolutions })
        is Correction.Order -> OrderCorrectionContract.UiModel(items)
        is Correction.Linker -> LinkerCorrectionUiModel(links)
        is Correction.Area -> AreaCorrectionContract.UiModel(areas)
        is Correction.OpenEnded -> OpenEndedCorrectionContract.UiModel
    }
}
