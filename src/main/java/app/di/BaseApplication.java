package app.di;

import analyticsmapper.AnalyticsMapper;

import android.app.Application;

import common.CommonModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import geo.GeoConverter;

import scope.CoroutinesModule;

import time.TimeUnits;

import wind.hub.App;

/**
 * Application base that owns the app component and injects App once before normal startup.
 */
public abstract class BaseApplication extends Application implements uo.b_2 {

    public boolean injected = false;

    /**
     * The Hilt manager calls this supplier when the component is first requested and keeps that
     * one component afterwards.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final AppComponent get() {
            so.a_2 appModule = new so.a_2(BaseApplication.this);
            androidx.appcompat.widget.p_2 firstWidgetModule = new androidx.appcompat.widget.p_2();
            TimeUnits timeUnits = new TimeUnits();
            GeoConverter geoConverter = new GeoConverter();
            CoroutinesModule coroutinesModule = new CoroutinesModule();
            CommonModule commonModule = new CommonModule();
            AnalyticsMapper analyticsMapper = new AnalyticsMapper();
            androidx.appcompat.widget.p_2 secondWidgetModule = new androidx.appcompat.widget.p_2();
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
        // The flag keeps injection to a single run. The cast means this object must be an App.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) this);
        }
        // Injection runs before super.onCreate, so members are already set when it executes.
        super.onCreate();
    }
}
