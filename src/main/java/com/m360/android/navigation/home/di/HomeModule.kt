/*
 * Wires the home screen into Dagger: HomeActivity is bound as the activity, the view and the flow
 * controller, HomePresenter as the presenter, and the catalog and main-feed fragments each get a
 * fragment-scoped injector subcomponent. Three interactors are fetched from Koin by type, so a
 * Koin instance must be injectable in this graph and those types must be registered in Koin.
 */
package com.m360.android.navigation.home.di

import com.m360.android.catalog.ui.main.di.CatalogMainModule
import com.m360.android.catalog.ui.main.view.CatalogFragment
import com.m360.android.navigation.feed.main.di.MainFeedModule
import com.m360.android.navigation.feed.main.view.MainFeedFragment
import com.m360.android.navigation.home.HomeContract
import com.m360.android.navigation.home.presenter.HomePresenter
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.android.util.di.FragmentManagerModule
import com.m360.android.util.di.FragmentScoped
import com.m360.mobile.externallink.core.GetUserExternalLinksInteractor
import com.m360.mobile.validations.validations.core.interactor.GetPendingValidationCountInteractor
import com.m360.mobile.validations.validations.core.interactor.HasAccessToValidationsInteractor
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import org.koin.core.Koin

@Module
abstract class HomeModule {

    @Binds
    abstract fun bindActivity(activity: HomeActivity): DaggerAppCompatActivity

    @Binds
    internal abstract fun bindPresenter(presenter: HomePresenter): HomeContract.Presenter

    @Binds
    abstract fun bindView(view: HomeActivity): HomeContract.View

    /**
     * All three activity bindings resolve to whatever HomeActivity the graph holds, so the
     * presenter's view and flow-controller calls reach the same class.
     */
    @Binds
    abstract fun bindFlowController(activity: HomeActivity): HomeContract.FlowController

    /**
     * The CatalogFragment injector also installs the fragment-manager module, which the feed
     * fragment's injector does not.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = [CatalogMainModule::class, FragmentManagerModule::class])
    abstract fun catalogFragment(): CatalogFragment

    @FragmentScoped
    @ContributesAndroidInjector(modules = [MainFeedModule::class])
    abstract fun mainFeedFragment(): MainFeedFragment

    // Bridges interactors registered in Koin into the Dagger graph
    companion object {
        /**
         * These providers carry no scope annotation, so koin.get() runs on each injection, and
         * Koin's own definition decides whether the instance is shared.
         */
        @Provides
        fun provideGetPendingValidationCountInteractor(koin: Koin): GetPendingValidationCountInteractor =
            koin.get()

        @Provides
        fun provideHasAccessToValidationsInteractor(koin: Koin): HasAccessToValidationsInteractor =
            koin.get()

        @Provides
        fun provideGetUserExternalLinksInteractor(koin: Koin): GetUserExternalLinksInteractor =
            koin.get()
    }
}
