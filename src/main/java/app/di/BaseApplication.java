/*
 * Builds the app-wide AppComponent on first request and injects this application, as App, before
 * the platform's onCreate work runs. The component manager asks the anonymous supplier for the
 * component, and generatedComponent hands out what the manager holds.
 */
package app.di;

import app.analytics.AnalyticsMapper;

import android.app.Application;

import appcontext.ApplicationHolder;

import common.CommonModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

import geo.GeoConverter;

import modules.MapModule;

import scope.CoroutinesModule;

import time.TimeUnits;

import wind.hub.App;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * Set before injecting, so a repeated onCreate on this instance does not inject a second time.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent get() {
            ApplicationHolder appModule = new ApplicationHolder(BaseApplication.this);
            MapModule firstWidgetModule = new MapModule();
            TimeUnits timeUnits = new TimeUnits();
            GeoConverter geoConverter = new GeoConverter();
            CoroutinesModule coroutinesModule = new CoroutinesModule();
            CommonModule commonModule = new CommonModule();
            AnalyticsMapper analyticsMapper = new AnalyticsMapper();
            // A second MapModule instance, separate from firstWidgetModule, fills the component's
            // last constructor slot.
            MapModule secondWidgetModule = new MapModule();
            return new AppComponent(firstWidgetModule, appModule, timeUnits, geoConverter, coroutinesModule,
                    commonModule, analyticsMapper, secondWidgetModule);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) this);
        }
        // Runs after injection, so App's injected fields are already set when the base onCreate
        // runs.
        super.onCreate();
    }
}
