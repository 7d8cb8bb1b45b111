package com.m360.mobile.training.core.entity

/** Estimated duration of a training; no member is read yet. */
class TrainingDuration
