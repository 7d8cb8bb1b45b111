/*
 * Lets Dagger's Android injection find an injector for PathDescriptionActivity by its class. The
 * module declares a subcomponent scoped to the activity and binds that subcomponent's factory into
 * a map keyed by the activity class. At injection time the lookup by class yields the factory,
 * which builds the subcomponent that injects the activity's members.
 */
package com.m360.android.di;

import com.m360.android.path.ui.description.view.PathDescriptionActivity;
import com.m360.android.util.di.ActivityScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** Adds bindings for {@link PathDescriptionActivity}. */
@dagger.Module(subcomponents = ActivityBindingModule_PathDescriptionActivity.PathDescriptionActivitySubcomponent.class)
public abstract class ActivityBindingModule_PathDescriptionActivity {
    /**
     * The private constructor prevents instances, since every member here is abstract or a nested
     * type.
     */
    private ActivityBindingModule_PathDescriptionActivity() {}

    @ActivityScoped
    @Subcomponent
    public interface PathDescriptionActivitySubcomponent extends AndroidInjector<PathDescriptionActivity> {
        /** The factory to bind PathDescriptionActivity. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PathDescriptionActivity> {}
    }

    /**
     * Without this map entry keyed by PathDescriptionActivity.class, the lookup by class finds no
     * factory and the activity cannot be injected.
     */
    @ClassKey(PathDescriptionActivity.class)
    @IntoMap
    @Binds
    abstract AndroidInjector.Factory<?>
            bindAndroidInjectorFactory(PathDescriptionActivitySubcomponent.Factory builder);
}
