/*
 * Keeps the query and the set of checked filters, and rebuilds the full filter list for the view
 * after each change. When any filter is checked, it sends one search request for all checked types
 * and shows the sum of their counts as plural text. A newer change cancels the pending request.
 */
package com.m360.android.search.ui.filter.presenter

import android.content.Context
import com.m360.android.search.R
import com.m360.android.search.core.entity.SearchFilter
import com.m360.android.search.data.api.SearchApi
import com.m360.android.search.data.api.entity.ApiSearchResultsCount
import com.m360.android.search.ui.filter.SearchFiltersContract
import com.m360.android.search.ui.filter.model.FiltersListUiModel
import com.m360.android.search.ui.filter.model.SearchFilterUiModel
import com.m360.mobile.util.getOrDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Counts the query's results for the checked filters; a failed count shows no count. */
internal class SearchFiltersPresenter @Inject constructor(
    private val view: SearchFiltersContract.View,
    private val flowController: SearchFiltersContract.FlowController,
    uiScope: CoroutineScope,
    private val searchApi: SearchApi,
    private val context: Context,
) : CoroutineScope by uiScope,
    SearchFiltersContract.Presenter {

    private var query = ""
    private val checkedFilters = mutableSetOf<SearchFilter>()
    private var countJob: Job? = null

    /**
     * A null query is kept as the empty string, and the list is shown with no count.
     */
    override fun start(query: String?) {
        this.query = query.orEmpty()
        showFilters(null)
    }

    override fun onFilterStateChanged(filterType: SearchFilter, isEnabled: Boolean) {
        // Adding a checked filter again, or removing an absent one, leaves the set unchanged.
        if (isEnabled) checkedFilters += filterType else checkedFilters -= filterType
        countJob?.cancel()
        // A snapshot, so the request sums exactly the types it asked for even if the set changes
        // meanwhile.
        val filters = checkedFilters.toList()
        // With nothing checked, the pending request is already cancelled and no count is shown.
        if (filters.isEmpty()) return showFilters(null)
        countJob = launch {
            // e.g. with COURSES and PATHS checked and counts of 3 courses and 4 paths, the sum is
            // 7 and the text uses the plural for 7. A failed request gives null, so no count is
            // shown.
            val count = searchApi.getSearchResults(query, 0, filters.map { it.apiType })
                .map { results -> filters.sumOf { results.count.of(it) } }
                .getOrDefault(null)
            // SearchApi returns a cancellation as a Failure: a count replaced by a newer one is not shown.
            ensureActive()
            showFilters(count?.let { context.resources.getQuantityString(R.plurals.search_filters_results_count, it, it) })
        }
    }

    override fun onFiltersValidated() = flowController.routeToSearch()

    private fun showFilters(resultsCountText: String?) = view.setUiModel(
        FiltersListUiModel(
            resultsCountText,
            SearchFilter.entries.map { SearchFilterUiModel(it, context.getString(it.label()), it in checkedFilters) },
        ),
    )

    /**
     * A missing count object, or a missing count for one type, counts as 0.
     */
    private fun ApiSearchResultsCount?.of(filter: SearchFilter): Int = when (filter) {
        SearchFilter.PROGRAMS -> this?.programSessions
        SearchFilter.PATHS -> this?.paths
        SearchFilter.COURSES -> this?.courses
        SearchFilter.COLLEAGUES -> this?.users
        SearchFilter.GROUPS -> this?.groups
        SearchFilter.ACTIVITIES -> this?.activities
    } ?: 0

    private fun SearchFilter.label() = when (this) {
        SearchFilter.PROGRAMS -> R.string.search_filter_programs
        SearchFilter.PATHS -> R.string.search_filter_paths
        SearchFilter.COURSES -> R.string.search_filter_courses
        SearchFilter.COLLEAGUES -> R.string.search_filter_colleagues
        SearchFilter.GROUPS -> R.string.search_filter_groups
        SearchFilter.ACTIVITIES -> R.string.search_filter_activities
    }
}
