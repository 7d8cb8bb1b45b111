/*
 * Tells Koin how to build the two classroom interactors and the slot-selection presenter, each new
 * per lookup; the presenter must be asked for with a CoroutineScope parameter, which becomes its
 * UI scope, and its other arguments come from the graph.
 */
package com.m360.android.classroom.di

import com.m360.mobile.classroom.core.interactor.GetClassroomSlotsInteractor
import com.m360.mobile.classroom.core.interactor.SelfEnrollInteractor
import com.m360.mobile.classroom.ui.slotselection.SlotSelectionPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

val classroomAndroidModules = module {
    factory { GetClassroomSlotsInteractor(get(), get()) }
    factory { SelfEnrollInteractor(get()) }
    factory { (uiScope: CoroutineScope) -> SlotSelectionPresenter(uiScope, get(), get(), get()) }
}
