/*
 * An empty class that Dagger can build through its inject constructor.
 */
package com.m360.android.core.group.ui.mapper

import javax.inject.Inject

class GroupUiModelMapperHelper @Inject constructor()
