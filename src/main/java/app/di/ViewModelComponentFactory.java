package app.di;

/**
 * A new factory is made on every ActivityComponentImpl.a() and d() call. It holds only the two
 * parents.
 */
public final class ViewModelComponentFactory implements qo.a_2 {
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public ViewModelComponentFactory(AppComponent singletonCImpl,
            ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }
}
