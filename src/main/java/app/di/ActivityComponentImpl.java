package app.di;

import a5.e0_2;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import analytics.AnalyticsManager;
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

/**
 * Binds one Activity to its singleton and retained parent components. Fragment and view builders
 * created here carry all three.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityComponentImpl self = this;
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public final Activity activity;
    public wo.a_2<TrackingSource> debugManagerProvider;

    public ActivityComponentImpl(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activity;
        // Built in the constructor so the field is set before any injection reads it.
        // injectMapFragment reads it through activityCImpl.
        debugManagerProvider = vo.a_2.a(new SwitchingProvider<>(singletonCImpl, this));
    }

    @Override
    public final ro.a_2.c_2 a() {
        // Pairs this activity's view model keys with a new factory on every call.
        // FragmentComponentImpl.a() returns this same pairing.
        return new ro.a_2.c_2(b(), new ViewModelComponentFactory(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * There are nine keys, so the last branch applies and yields an unmodifiable HashSet. A
     * duplicate key would collapse into one entry. Add or remove a line here when a view model
     * joins or leaves this activity.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Set<String> b() {
        // Keys of the view models available to this activity.
        aa.b_2 keysBuilder = new aa.b_2(9, 10);
        keysBuilder.c("wind.hub.ui.browser.BrowserViewModel");
        keysBuilder.c("wind.hub.ui.debug.menu.DebugMenuViewModel");
        keysBuilder.c("wind.hub.ui.launcher.LauncherViewModel");
        keysBuilder.c("wind.hub.ui.main.MapViewModel");
        keysBuilder.c("wind.hub.ui.marina.info.MarinaInfoViewModel");
        keysBuilder.c("wind.hub.ui.paywall.PaywallViewModel");
        keysBuilder.c("wind.hub.ui.search.SearchAddressViewModel");
        keysBuilder.c("wind.hub.ui.settings.SettingsViewModel");
        keysBuilder.c("wind.hub.ui.whatsnew.viewmodel.WhatsNewViewModel");
        List<String> keys = (List<String>) keysBuilder.w;
        // The empty and single-key cases use the compact immutable sets. All three results reject
        // modification.
        return keys.isEmpty() ? Collections.<String>emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
    }

    @Override
    public final ViewComponentBuilder c() {
        return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    @Override
    public final ViewModelComponentFactory d() {
        return new ViewModelComponentFactory(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public final FragmentComponentBuilder e() {
        return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, self);
    }

    @Override
    public final void injectLauncherActivity(LauncherActivity launcherActivity) {
        // Fields are assigned in turn. If a provider throws partway, the activity is left partly
        // injected.
        launcherActivity.sessionManager = singletonCImpl.sessionManagerProvider.get();
        Context context = singletonCImpl.appModule.a;
        e0_2.k(context);
        // A new plugin and adapter are built on every injection rather than shared.
        LauncherPlugin plugin = new LauncherPlugin(context);
        LauncherPluginAdapter pluginAdapter = new LauncherPluginAdapter(plugin);
        AnalyticsManager analyticsManager = singletonCImpl.lansavelAnalyticsProvider.get();
        launcherActivity.rateUsFlow = new RateUsFlow(pluginAdapter, analyticsManager);
        launcherActivity.remoteConfig = singletonCImpl.remoteConfigProvider.get();
        UserInteractor userInteractor = singletonCImpl.userInteractorProvider.get();
        launcherActivity.navigationListener = new LauncherNavigationListener(userInteractor);
        launcherActivity.subscriptionManager = singletonCImpl.subscriptionManagerProvider.get();
        // callbackManager comes from the retained component, unlike the singleton-sourced fields
        // above.
        launcherActivity.callbackManager = activityRetainedCImpl.settingsProvider.get();
    }

    /**
     * Supplies the activity's TrackingSource. The activity and logger must be non-null, or the
     * Kotlin null checks throw.
     */
    public static final class SwitchingProvider<T> implements wo.a_2<T> {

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
            // The null checks run before the logger is queried, so a null activity or logger fails
            // here.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(debug, "debug");
            // The results are not used; the no-op source is returned in every case.
            debug.isEnabled();
            debug.isLoggingEnabled();
            return (T) new NoOpTrackingSource();
        }
    }
}
