/*
 * Shows the search filter screen for one query. onCreate passes the query to the presenter, and
 * the presenter then pushes FiltersListUiModel updates through setUiModel. Checkbox changes from
 * the adapter go back to the presenter as filter types. The snackbar shows the result count, and
 * its validate action asks the presenter to confirm the filters. routeToSearch closes the screen
 * with RESULT_OK.
 */
package com.m360.android.search.ui.filter.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.m360.android.design.disableSwipe
import com.m360.android.design.initTheme
import com.m360.android.search.R
import com.m360.android.search.databinding.SearchFilterActivityBinding
import com.m360.android.search.ui.filter.SearchFiltersContract
import com.m360.android.search.ui.filter.model.FiltersListUiModel
import com.m360.android.search.ui.filter.model.SearchFilterUiModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class SearchFiltersActivity : DaggerAppCompatActivity(),
    SearchFiltersContract.View,
    SearchFiltersContract.FlowController,
    FiltersListAdapter.Listener {

    private val binding: SearchFilterActivityBinding by lazy {
        SearchFilterActivityBinding.inflate(layoutInflater)
    }
    private lateinit var closeButton: ImageView
    private lateinit var filtersList: RecyclerView

    /**
     * The adapter is created with the activity, and this activity acts as its selection listener.
     */
    val adapter: FiltersListAdapter =
        FiltersListAdapter(this)

    @Inject
    lateinit var presenter: SearchFiltersContract.Presenter

    /**
     * Built on first use, without synchronization, so it is only meant for the main thread.
     * Because the snackbar is indefinite and cannot be swiped away, it stays up until a null count
     * text dismisses it.
     */
    private val snackbar: Snackbar by lazy(NONE) {
        Snackbar.make(binding.coordinatorLayout, "", Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.validate) {
                presenter.onFiltersValidated()
            }
            .initTheme()
            .disableSwipe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger injects presenter inside super.onCreate, so presenter can only be used after this
        // call.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        closeButton = findViewById(R.id.close)
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        closeButton.setOnClickListener {
            finish()
        }
        filtersList = findViewById(R.id.filtersList)
        filtersList.adapter = adapter

        // The !! throws if the extra is absent. createIntent always sets it.
        presenter.start(intent.getStringExtra(ARG_SEARCH_QUERY)!!)
    }

    override fun setUiModel(uiModel: FiltersListUiModel) {
        showResultCountText(uiModel.resultsCountText)
        showFiltersList(uiModel.filters)
    }

    /**
     * Non-null text updates the snackbar and shows it. Null hides it.
     */
    private fun showResultCountText(text: String?) {
        text?.let {
            snackbar.setText(it)
            showSnackbar(true)
        } ?: run {
            showSnackbar(false)
        }
    }

    /**
     * The isShown checks mean repeated updates only change the text, without showing or dismissing
     * the snackbar again.
     */
    private fun showSnackbar(show: Boolean) {
        if (show && !snackbar.isShown) {
            snackbar.show()
        } else if (!show && snackbar.isShown) {
            snackbar.dismiss()
        }
    }

    private fun showFiltersList(filters: List<SearchFilterUiModel>) {
        adapter.setItems(filters)
    }

    override fun routeToSearch() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only the filter's type is forwarded to the presenter.
     */
    override fun onSelectionChange(filter: SearchFilterUiModel, checked: Boolean) {
        presenter.onFilterStateChanged(filter.type, checked)
    }

    companion object {
        const val ARG_SEARCH_QUERY = "arg_search_query"

        fun createIntent(context: Context, query: String): Intent {
            return Intent(context, SearchFiltersActivity::class.java)
                .putExtra(ARG_SEARCH_QUERY, query)
        }
    }
}
