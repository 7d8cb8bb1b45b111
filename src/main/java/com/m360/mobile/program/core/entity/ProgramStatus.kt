package com.m360.mobile.program.core.entity

import com.m360.mobile.training.core.entity.Progress

/** A user's status in a program session: their progress in it. */
class ProgramStatus(val progress: Progress)
