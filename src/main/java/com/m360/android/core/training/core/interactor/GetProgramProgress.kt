package com.m360.android.core.training.core.interactor

import javax.inject.Inject

/** A program session's progress; programs are not part of this app yet, so it has nothing to compute. */
class GetProgramProgress @Inject constructor()
