/*
 * Empty class whose injectable no-argument constructor lets the injector build it.
 */
package com.m360.android.core.training.ui.mapper

import javax.inject.Inject

class TrainingUiModelMapperHelper @Inject constructor()
