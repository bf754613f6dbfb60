/*
 * Builds the activity component: activity(...) records the activity, and build() passes it with
 * the app and retained components to a new ActivityComponentImpl. Calling build() first leaves the
 * activity null, which later makes the tracking-source provider's null check throw.
 */
package app.di;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public android.app.Activity activity;

    public ViewModelComponentBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    // Hilt's activity-component manager calls these two to build the activity's component.
    @Override
    public ViewModelComponentBuilder activity(android.app.Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
}
