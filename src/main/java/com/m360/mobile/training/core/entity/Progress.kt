package com.m360.mobile.training.core.entity

/** A learner's progress in a training: completion, 0 to 100. */
class Progress(val percent: Int = 0)
