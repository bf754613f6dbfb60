package app.text;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Builds AppComponent's scoped providers: the component's provider for an id, cached by
 * DoubleCheck so the object is made once on first get.
 */
public final class ListFormatter {
    private ListFormatter() {
    }

    public static <T> Provider<T> create(AppComponent component, int id) {
        return DoubleCheck.provider(new AppComponent.ProviderFactory<T>(component, id));
    }
}
