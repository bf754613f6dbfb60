/*
 * Declares one method that injects dependencies into an App instance.
 */
package app.di;

import wind.hub.App;

public interface AppInjector {
    void inject(App app);
}
