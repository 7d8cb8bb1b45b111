/*
 * Defines the filter screen's contract: the view receives UI models, the presenter takes the
 * query, toggles and validation, and the flow controller returns to search.
 */
package com.m360.android.search.ui.filter

import com.m360.android.search.core.entity.SearchFilter
import com.m360.android.search.ui.filter.model.FiltersListUiModel

interface SearchFiltersContract {
    interface View {
        fun setUiModel(uiModel: FiltersListUiModel)
    }

    interface Presenter {
        fun start(query: String?)
        fun onFilterStateChanged(
            filterType: SearchFilter,
            isEnabled: Boolean,
        )

        fun onFiltersValidated()
    }

    interface FlowController {
        fun routeToSearch()
    }
}
