package com.m360.android.player.courseelements.ui.linker.correction

import com.m360.android.player.correction.CorrectionContract

/** The right links, one text each. */
data class LinkerCorrectionUiModel(val links: List<String>) : CorrectionContract.BodyUiModel
