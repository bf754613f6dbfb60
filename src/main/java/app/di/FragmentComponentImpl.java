/*
 * Builds and injects the objects for one fragment. It holds the app, retained and activity
 * components plus the fragment, and each inject method fills a fragment's fields from those
 * parents or from four memoized providers of its own, chosen by ids 0 to 3 in SwitchingProvider.
 * The map fragment path is the largest: it pulls shared objects such as the retained
 * CallbackManager, builds the rest on the spot and passes fifteen arguments to MapPresenter.
 * Providers 1 and 2 depend in one direction: building the marker layer controller first builds the
 * marker placer.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lansavel.marine.weather.R;

import appanalytics.AppAnalyticsManager;
import app.callback.CallbackManager;
import app.controls2.ControlViewTypeRegistry;
import app.dateformat.DateFormatters;
import app.locations.AppSettings;
import map.MapboxInitializer;
import app.social.SocialPlatformAdapter;
import app.timeline4.TimelineLayout;
import app.web.ProgressChromeClient;
import app.web.SchemeUrlClient;
import app.windy.resources.ResourceProvider;
import camera.NativeCameraAdapter;
import dial.DialManager;
import context.ContextHolder;
import prinotro.PrinotroLabelFactory;
import dordelix.PrinotroMarkerPlacer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import formatting.LocationFormatter;
import email.EmailManager;
import feedback.FeedbackManager;
import model.WindyBitmapDescriptorFactory;
import markers2.MarkerLayerController;
import unitsadapter.UnitsAdapter;
import alnevia.CalbevexSettingsDataStore;
import tiles.TileFactory;
import app.profile.SettingsHolder;
import app.weather.map.SwellMarkerFactory;
import vectorfield.MapAnimationSettings;
import vectorfield.VectorFieldRenderer;
import wind.hub.map.MapPresenter;
import wind.hub.ui.browser.BrowserFragment;
import wind.hub.ui.main.MapFragment;
import wind.hub.ui.marina.info.MarinaInfoFragment;
import wind.hub.ui.search.SearchAddressFragment;
import wind.hub.ui.settings.SettingsFragment;
import wind.hub.ui.whatsnew.WhatsNewFragment;
import ixnovo.CameraUpdateFactory;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final AppComponent singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public final ActivityComponentImpl activityCImpl;
    public final Fragment fragment;
    /**
     * Id 0: a SwellMarkerFactory cast to TileFactory and handed to MapPresenter.
     */
    public javax.inject.Provider<TileFactory> mapProvider;
    /**
     * Id 2, read by id 1 when the marker layer controller is built.
     */
    public javax.inject.Provider<PrinotroMarkerPlacer> zoneProvider;
    /**
     * Id 1: the MarkerLayerController that MapPresenter receives.
     */
    public javax.inject.Provider<MarkerLayerController> settingsProvider;
    /**
     * Id 3: a FeedbackManager whose EmailManager is built on the activity, not the application
     * context.
     */
    public javax.inject.Provider<FeedbackManager> marinaProvider;

    public FragmentComponentImpl(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            ActivityComponentImpl activityCImpl, Fragment fragment) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragment = fragment;
        // The ids do not follow field order: zoneProvider is 2 and settingsProvider is 1.
        // DoubleCheck defers building until get(), so assigning id 2 before id 1 is harmless; case
        // 1 reads zoneProvider only when it runs.
        mapProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 0));
        zoneProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 2));
        settingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 1));
        marinaProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 3));
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates, so a fragment's view models use the activity's key set and factory.
        return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectSettingsFragment(SettingsFragment settingsFragment) {
        // The settings, search and what's-new fragments all read the same singleton analytics
        // provider.
        settingsFragment.analyticsManager = singletonCImpl.lansavelAnalyticsProvider.get();
    }

    @Override
    public final void injectDebugMenuFragment() {
        // The fragment has no injected fields.
    }

    @Override
    public final void injectFragment(SearchAddressFragment searchAddressFragment) {
        searchAddressFragment.analyticsManager = singletonCImpl.lansavelAnalyticsProvider.get();
    }

    @Override
    public final void injectMapFragment(MapFragment mapFragment) {
        // The get for the presenter below returns this same CallbackManager, because the retained
        // settingsProvider is memoized.
        mapFragment.callbackManager = activityRetainedCImpl.settingsProvider.get();
        Context context = singletonCImpl.appModule.context;
        Preconditions.checkNotNullFromProvides(context);
        // Throws if the builder's fragment(...) was never called, and the cast then fails unless
        // this component was built for a MapFragment. The presenter receives this cast fragment,
        // not the mapFragment argument.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        MapFragment hostFragment = (MapFragment) fragment;
        AppAnalyticsManager analyticsManager = singletonCImpl.lansavelAnalyticsProvider.get();
        CallbackManager callbackManager = activityRetainedCImpl.settingsProvider.get();
        ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
        // The first get builds the SwellMarkerFactory; a later MapFragment injection on the same
        // component reuses it.
        TileFactory radarPresenter = mapProvider.get();
        // Building this controller first builds the PrinotroMarkerPlacer through zoneProvider.
        MarkerLayerController markerLayerController = settingsProvider.get();
        TimelineLayout timelineLayout = new TimelineLayout(singletonCImpl.resourceManagerProvider.get());
        Context settingsContext = singletonCImpl.appModule.context;
        Preconditions.checkNotNullFromProvides(settingsContext);
        // DateFormatters gets a new AppSettings on the application context.
        DateFormatters dateFormatters = new DateFormatters(new AppSettings(settingsContext));
        CalbevexSettingsDataStore notificationController = singletonCImpl.notificationProvider.get();
        ControlViewTypeRegistry controlViewTypeRegistry = new ControlViewTypeRegistry();
        ResourceProvider dimensionProvider = singletonCImpl.resourceManagerProvider.get();
        Intrinsics.checkNotNullParameter(dimensionProvider, "resourceManager");
        // The null check above runs first, so a null resource provider fails before getDimension;
        // the size read here feeds MapAnimationSettings, which the vector-field renderer takes
        // first.
        float flyingObjectsSize = dimensionProvider.getDimension(R.dimen.flying_objects_size);
        MapAnimationSettings animationSettings = new MapAnimationSettings(flyingObjectsSize);
        Context holderContext = singletonCImpl.appModule.context;
        Preconditions.checkNotNullFromProvides(holderContext);
        // This ContextHolder wraps the application context, unlike the geo.ContextHolder made in
        // case 2.
        ContextHolder contextHolder = new ContextHolder(holderContext);
        VectorFieldRenderer vectorFieldRenderer = new VectorFieldRenderer(animationSettings, contextHolder, singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get());
        WindyBitmapDescriptorFactory descriptorFactory = singletonCImpl.interceptorProvider.get();
        NativeCameraAdapter cameraAdapter = new NativeCameraAdapter();
        Context mapboxContext = singletonCImpl.appModule.context;
        Preconditions.checkNotNullFromProvides(mapboxContext);
        // The camera update factory pairs a new camera adapter with a map initializer on the
        // application context.
        CameraUpdateFactory cameraUpdateFactory = new CameraUpdateFactory(cameraAdapter, new MapboxInitializer(mapboxContext));
        // Fifteen positional arguments; keep their order in step with the MapPresenter
        // constructor.
        mapFragment.presenter = new MapPresenter(context, hostFragment, analyticsManager, callbackManager, resourceProvider, radarPresenter, markerLayerController, timelineLayout, dateFormatters, notificationController, controlViewTypeRegistry, vectorFieldRenderer, descriptorFactory, cameraUpdateFactory, singletonCImpl.preferencesProvider.get());
        mapFragment.dataHelper = singletonCImpl.lansavelAnalyticsProvider.get();
        // feedbackManager comes from this component's id 3 provider, and shaker from the
        // activity component.
        mapFragment.feedbackManager = marinaProvider.get();
        mapFragment.shaker = activityCImpl.debugManagerProvider.get();
        singletonCImpl.resourceManagerProvider.get();
    }

    @Override
    public final void inject(WhatsNewFragment whatsNewFragment) {
        whatsNewFragment.analyticsManager = singletonCImpl.lansavelAnalyticsProvider.get();
    }

    @Override
    public final void injectPaywallFragment() {
        // The fragment has no injected fields.
    }

    @Override
    public final void injectMarinaInfoFragment(MarinaInfoFragment marinaInfoFragment) {
        marinaInfoFragment.locationFormatter = new LocationFormatter();
        // DialManager and EmailManager are built on the activity held by the activity component,
        // not on the application context.
        marinaInfoFragment.dialManager = new DialManager(activityCImpl.activity);
        marinaInfoFragment.emailManager = new EmailManager(activityCImpl.activity);
    }

    @Override
    public final void injectBrowserFragment(BrowserFragment browserFragment) {
        // Both clients are new for each injection; the debug logger comes from the singleton
        // preferences provider.
        browserFragment.webViewClient = new SchemeUrlClient();
        browserFragment.webClient = new ProgressChromeClient();
        browserFragment.debug = singletonCImpl.preferencesProvider.get();
    }

    /**
     * fragmentCImpl.singletonCImpl is the same AppComponent as singletonCImpl, since the
     * constructor passes its own field, so the cases may read either.
     */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {

        public final AppComponent singletonCImpl;

        public final FragmentComponentImpl fragmentCImpl;

        public final int id;

        public SwitchingProvider(AppComponent singletonCImpl, FragmentComponentImpl fragmentCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.fragmentCImpl = fragmentCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                // Both arguments come from parent components, so this case touches no other
                // provider of this component.
                case 0:
                 {
                    // SettingsHolder takes the drawable cache held by the retained
                    // analyticsProvider field.
                    return (T) new SwellMarkerFactory(singletonCImpl.resourceManagerProvider.get(), new SettingsHolder(fragmentCImpl.activityRetainedCImpl.analyticsProvider.get(), fragmentCImpl.singletonCImpl.cacheProvider.get()));
                }

                case 1:
                 {
                    // Reads zoneProvider, so the PrinotroMarkerPlacer is built here if nothing
                    // asked for it earlier; the label factory and social adapter are built once
                    // per component, when this case runs.
                    return (T) new MarkerLayerController(fragmentCImpl.zoneProvider.get(), new PrinotroLabelFactory(fragmentCImpl.singletonCImpl.resourceManagerProvider.get()), new SocialPlatformAdapter());
                }

                case 2:
                 {
                    ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
                    UnitsAdapter iconRenderer = new UnitsAdapter(singletonCImpl.cacheProvider.get());
                    CoroutineScope scope = singletonCImpl.mainScopeProvider.get();
                    WindyBitmapDescriptorFactory descriptorFactory = singletonCImpl.interceptorProvider.get();
                    // This is the distance calculator, unlike the context-backed holder
                    // built in injectMapFragment.
                    geo.ContextHolder contextHolder = new geo.ContextHolder();
                    Intrinsics.checkNotNullParameter(resourceProvider, "resourceManager");
                    Intrinsics.checkNotNullParameter(scope, "scope");
                    Intrinsics.checkNotNullParameter(descriptorFactory, "bitmapDescriptorFactory");
                    // Dimensions are floats; the int casts truncate the offsets toward zero, so
                    // 7.8f becomes 7.
                    float textSize = resourceProvider.getDimension(R.dimen.prinotro_marker_text_size);
                    int xOffset = (int) resourceProvider.getDimension(R.dimen.prinotro_marker_horizontal_offset);
                    int yOffset = (int) resourceProvider.getDimension(R.dimen.prinotro_marker_vertical_offset);
                    return (T) new PrinotroMarkerPlacer(textSize, yOffset, xOffset, iconRenderer, scope, descriptorFactory, contextHolder);
                }

                case 3:
                 {
                    // This EmailManager is separate from the one MarinaInfoFragment gets, though
                    // both are built on the activity.
                    EmailManager emailManager = new EmailManager(fragmentCImpl.activityCImpl.activity);
                    return (T) new FeedbackManager(emailManager);
                }

                // Reached only for an id outside 0 to 3, which the constructor never assigns.
                default: throw new AssertionError(id);
            }
        }
    }
}
