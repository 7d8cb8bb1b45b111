package com.m360.android.scorm.core.boundary

/** Attempt templates kept for offline play. */
interface ScormAttemptTemplateRepository
