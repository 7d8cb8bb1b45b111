/*
 * Dagger wiring for the course screen. CourseActivityModule generates a fragment-scoped injector
 * for each fragment. CourseFragmentModule gives CourseFragment's injector its presenter, its view
 * and its coroutine scope, so the fragment itself and its lifecycle scope satisfy
 * CourseFragmentPresenter's @Inject constructor.
 */
package com.m360.android.navigation.course.di

import androidx.lifecycle.lifecycleScope
import com.m360.android.navigation.course.CourseFragmentContract
import com.m360.android.navigation.course.presenter.CourseFragmentPresenter
import com.m360.android.navigation.course.view.CourseFragment
import com.m360.android.player.courseelements.ui.decription.view.QuestionDescriptionBottomSheet
import com.m360.android.player.courseelements.ui.sheet.di.SheetFragmentModule
import com.m360.android.player.courseelements.ui.sheet.view.SheetFragment
import com.m360.android.richtext.RichTextView
import com.m360.android.richtext.RichTextViewOnClickListener
import com.m360.android.util.di.FragmentScoped
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import kotlinx.coroutines.CoroutineScope

/** The course activity's fragments: the course's page and its elements. */
@Module
abstract class CourseActivityModule {
    @FragmentScoped
    @ContributesAndroidInjector(modules = [CourseFragmentModule::class])
    abstract fun courseFragment(): CourseFragment

    @FragmentScoped
    @ContributesAndroidInjector
    abstract fun questionDescriptionBottomSheet(): QuestionDescriptionBottomSheet

    @FragmentScoped
    @ContributesAndroidInjector(modules = [SheetFragmentModule::class])
    abstract fun sheetFragment(): SheetFragment

    /**
     * Bound on the activity module, so each of these fragment injectors that asks for
     * RichTextView.OnClickListener receives RichTextViewOnClickListener.
     */
    @Binds
    abstract fun bindRichTextClickListener(listener: RichTextViewOnClickListener): RichTextView.OnClickListener
}

/** The fragment is the presenter's view; its work lives as long as the fragment. */
@Module
abstract class CourseFragmentModule {
    @Binds
    abstract fun bindPresenter(presenter: CourseFragmentPresenter): CourseFragmentContract.Presenter

    @Binds
    abstract fun bindView(view: CourseFragment): CourseFragmentContract.View

    companion object {
        /**
         * Provided rather than bound, since the scope is a property of the fragment; the
         * presenter's launches are cancelled when the fragment is destroyed.
         */
        @Provides
        fun provideCoroutineScope(fragment: CourseFragment): CoroutineScope = fragment.lifecycleScope
    }
}
