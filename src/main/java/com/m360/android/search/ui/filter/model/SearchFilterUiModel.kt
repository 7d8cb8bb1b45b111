/*
 * One filter row: its category, shown label and checked state.
 */
package com.m360.android.search.ui.filter.model

import com.m360.android.search.core.entity.SearchFilter

data class SearchFilterUiModel(val type: SearchFilter, val label: String, val isChecked: Boolean)
