/*
 * Collects the fragment for a new fragment component and builds it on the app, retained and
 * activity components given at construction. fragment(...) must run before build(); otherwise the
 * component holds a null fragment and the null check in injectMapFragment throws. Each build()
 * makes a new component with its own memoized providers.
 */
package app.di;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public final ActivityComponentImpl activityCImpl;
    public androidx.fragment.app.Fragment fragment;

    public FragmentComponentBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    // Hilt's fragment-component manager calls these two to build the fragment's component.
    @Override
    public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
}
