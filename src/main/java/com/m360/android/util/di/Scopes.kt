/*
 * Two scope annotations, kept at runtime, for activity- and fragment-scoped bindings.
 */
package com.m360.android.util.di

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScoped

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
