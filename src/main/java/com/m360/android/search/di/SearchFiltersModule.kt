/*
 * Dagger bindings for the filters screen. SearchFiltersPresenter serves as the contract's
 * presenter, and the SearchFiltersActivity instance from the graph fills both the View and
 * FlowController roles.
 */
package com.m360.android.search.di

import androidx.lifecycle.lifecycleScope
import com.m360.android.search.ui.filter.SearchFiltersContract
import com.m360.android.search.ui.filter.presenter.SearchFiltersPresenter
import com.m360.android.search.ui.filter.view.SearchFiltersActivity
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/** The filters activity is the presenter's view and flow controller; its work lives as long as the activity. */
@Module
abstract class SearchFiltersModule {
    @Binds
    internal abstract fun bindPresenter(presenter: SearchFiltersPresenter): SearchFiltersContract.Presenter

    @Binds
    abstract fun bindView(view: SearchFiltersActivity): SearchFiltersContract.View

    @Binds
    abstract fun bindFlowController(flowController: SearchFiltersActivity): SearchFiltersContract.FlowController

    companion object {
        /**
         * The presenter launches its count requests in this scope. lifecycleScope is cancelled
         * when the activity is destroyed, which also cancels any running request.
         */
        @Provides
        fun provideCoroutineScope(activity: SearchFiltersActivity): CoroutineScope = activity.lifecycleScope
    }
}
