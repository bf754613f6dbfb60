/*
 * Builder for view components. It is created with the app, retained and activity components,
 * records the view passed to view(...), and on build() returns a new MapViewComponentImpl on those
 * components. Each build gives a fresh component, so each has its own memoized MapBootstrap.
 */
package app.di;

import android.view.View;

public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public final ActivityComponentImpl activityCImpl;
    public View view;

    public ViewComponentBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    // Hilt's view-component manager calls these two to build a view's component.
    @Override
    public ViewComponentBuilder view(View view) {
        this.view = view;
        return this;
    }

    @Override
    public MapViewComponentImpl build() {
        return new MapViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
}
