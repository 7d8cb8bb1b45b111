package com.m360.mobile.training.core.entity

/** A learner's progress in a training; no member is read yet. */
class Progress
