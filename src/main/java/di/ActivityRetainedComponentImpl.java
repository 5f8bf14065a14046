/*
 * SingletonComponentImpl's retained builder creates this component. It makes its lifecycle object
 * once, at construction, and returns that same object on every call. Its activity builder collects
 * an Activity through activity(...) and passes it, together with the singleton component, into
 * each ActivityComponentImpl it builds. activity() must therefore be called before build(), or the
 * new component holds null.
 */
package di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.internal.GeneratedComponent;

/** The component that outlives configuration changes of an activity; it builds the activity's component. */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    /**
     * Created in the field initialiser, so this component has exactly one lifecycle for as long as
     * it lives.
     */
    private final ActivityRetainedLifecycle lifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            // Per-builder state: each call to activityComponentBuilder starts a fresh builder
            // whose activity is null until set.
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(singletonComponent, activity);
            }
        };
    }
}
