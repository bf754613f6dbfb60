/*
 * Builds the component that creates a view model. It is made with the app and retained components;
 * savedStateHandle(...) records the handle, and build() gives a new ViewModelFactory holding the
 * parents and that handle. If build() runs before savedStateHandle(...), the factory gets null.
 * ActivityComponentImpl makes a new instance on each call that needs one.
 */
package app.di;

public final class ViewModelComponentFactory implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public androidx.lifecycle.SavedStateHandle savedStateHandle;

    public ViewModelComponentFactory(AppComponent singletonCImpl,
            ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    // Hilt's view-model factory calls these to build the component that makes one view model.
    @Override
    public ViewModelComponentFactory savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentFactory viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelFactory build() {
        return new ViewModelFactory(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
}
