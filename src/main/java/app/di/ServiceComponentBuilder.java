/*
 * Builds retained components from the app component alone. Each build() returns a new
 * ActivityRetainedComponentImpl whose nine memoized providers start empty, so two builds never
 * share a CallbackManager or any other retained object.
 */
package app.di;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent singletonCImpl;

    public ServiceComponentBuilder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    // Hilt's retained-component manager calls these two to build an activity's retained component.
    @Override
    public ServiceComponentBuilder savedStateHandleHolder(
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(singletonCImpl);
    }
}
