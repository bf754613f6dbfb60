/*
 * Creates and injects objects that belong to one activity. It keeps the app component, the
 * retained component and the activity, and hands all three to the fragment, view and view-model
 * builders it returns, so child components read shared instances from the same parents. The
 * view-model factory is fed the names from b(), turned into a class-keyed map. One memoized
 * provider supplies the tracking source that MapFragment later reads.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Activity;
import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import appanalytics.AppAnalyticsManager;
import app.debug.log.DebugLogger;
import app.user.UserInteractor;
import kotlin.jvm.internal.Intrinsics;
import launcher.LauncherNavigationListener;
import launcher.plugin.LauncherPlugin;
import pluginadapter.LauncherPluginAdapter;
import rateus.RateUsFlow;
import tracking.NoOpTrackingSource;
import tracking.TrackingSource;
import wind.hub.ui.launcher.LauncherActivity;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl self = this;
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public final Activity activity;
    /**
     * Wrapped in DoubleCheck, so the first get() builds the NoOpTrackingSource and every later
     * get() on this component returns that one object.
     */
    public javax.inject.Provider<TrackingSource> debugManagerProvider;

    public ActivityComponentImpl(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activity;
        debugManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this));
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Nothing is cached here: each call builds a new key map and a new
        // ViewModelComponentFactory on the same two parents.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentFactory(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * With nine names added the list size is 9, so the third branch runs and returns an
     * unmodifiable HashSet. A name added twice would collapse to one entry, and the empty and
     * singleton branches apply only to lists of zero or one name.
     */
    @SuppressWarnings("unchecked")
    public final Set<String> b() {
        // Keys of the view models available to this activity.
        List<String> keysBuilder = new java.util.ArrayList<>(9);
        keysBuilder.add("wind.hub.ui.browser.BrowserViewModel");
        keysBuilder.add("wind.hub.ui.debug.menu.DebugMenuViewModel");
        keysBuilder.add("wind.hub.ui.launcher.LauncherViewModel");
        keysBuilder.add("wind.hub.ui.main.MapViewModel");
        keysBuilder.add("wind.hub.ui.marina.info.MarinaInfoViewModel");
        keysBuilder.add("wind.hub.ui.paywall.PaywallViewModel");
        keysBuilder.add("wind.hub.ui.search.SearchAddressViewModel");
        keysBuilder.add("wind.hub.ui.settings.SettingsViewModel");
        keysBuilder.add("wind.hub.ui.whatsnew.viewmodel.WhatsNewViewModel");
        List<String> keys = keysBuilder;
        return keys.isEmpty() ? Collections.<String>emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    @Override
    public final ViewModelComponentFactory getViewModelComponentBuilder() {
        return new ViewModelComponentFactory(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment component keeps this component and reads its view-model factory, its
        // activity and its tracking-source provider.
        return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    /**
     * Hilt 2.52 reads the view-model keys as a class-keyed map; it is built from b()'s names.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Every value is true, so the map only marks membership: nine names give nine entries.
        Map<String, Boolean> keys = new HashMap<>();
        for (String key : b()) {
            keys.put(key, true);
        }
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public final void injectLauncherActivity(LauncherActivity launcherActivity) {
        launcherActivity.updateManager = singletonCImpl.geoProvider.get();
        // The plugin is built on the app module's context rather than the activity;
        // checkNotNullFromProvides fails fast if that context is null.
        Context context = singletonCImpl.appModule.context;
        Preconditions.checkNotNullFromProvides(context);
        LauncherPlugin plugin = new LauncherPlugin(context);
        LauncherPluginAdapter pluginAdapter = new LauncherPluginAdapter(plugin);
        AppAnalyticsManager analyticsManager = singletonCImpl.lansavelAnalyticsProvider.get();
        // Each injection makes a new plugin and adapter for RateUsFlow, while the analytics
        // manager comes from the app component.
        launcherActivity.rateUsManager = new RateUsFlow(pluginAdapter, analyticsManager);
        launcherActivity.deeplinkManager = singletonCImpl.geoRepositoryProvider.get();
        UserInteractor userInteractor = singletonCImpl.userInteractorProvider.get();
        launcherActivity.launcherController = new LauncherNavigationListener(userInteractor);
        launcherActivity.popupNoteManager = singletonCImpl.settingsRepositoryProvider.get();
        // settingsProvider is the retained component's memoized CallbackManager, so this activity
        // and MapFragment, which reads the same provider, get one shared instance.
        launcherActivity.callbackManager = activityRetainedCImpl.settingsProvider.get();
    }

    /**
     * Serves a single binding, so unlike the other SwitchingProviders it has no id. Each get()
     * builds a new NoOpTrackingSource, and only the DoubleCheck wrapper limits that to once per
     * component.
     */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {

        public final AppComponent singletonCImpl;

        public final ActivityComponentImpl activityCImpl;

        public SwitchingProvider(AppComponent singletonCImpl, ActivityComponentImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityCImpl = activityCImpl;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            Activity context = activityCImpl.activity;
            DebugLogger debug = singletonCImpl.preferencesProvider.get();
            // Throws if the activity was null, as it would be if ViewModelComponentBuilder.build()
            // ran before activity(...).
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(debug, "debug");
            // The results are not used; the no-op source is returned in every case.
            debug.isDebugBuild();
            debug.isLoggingEnabled();
            return (T) new NoOpTrackingSource();
        }
    }
}
