package app.di;

/**
 * Services get only the singleton component, with no activity or retained parent.
 */
public final class ServiceComponentBuilder {
    public final AppComponent singletonCImpl;

    public ServiceComponentBuilder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }
}
