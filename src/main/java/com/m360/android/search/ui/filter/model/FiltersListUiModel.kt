package com.m360.android.search.ui.filter.model

/** A null resultsCountText means there is no count to show (no filter checked or no answer). */
data class FiltersListUiModel(val resultsCountText: String?, val filters: List<SearchFilterUiModel>)
