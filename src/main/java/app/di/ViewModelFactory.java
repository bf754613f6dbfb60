/*
 * Gives Hilt a provider for each view model, keyed by class, and builds each view model on demand
 * from AppComponent singletons and activity-retained bindings. The constructor creates one
 * SwitchingProvider per binding, each with a numeric id. When a provider's get is called, a switch
 * on that id builds the object. Ids 4 to 7 are helper objects wrapped in DoubleCheck, so each is
 * built once per factory and reused by every MapViewModel this factory creates. The view-model
 * providers, ids 0 to 3 and 8 to 12, build a new instance on every get.
 */
package app.di;

import dagger.internal.DoubleCheck;
import app.geocoding.GetAddressUseCase;
import app.geocoding.GetAutocompleteAddressUseCase;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import forecast3.ForecastAnimationSettings;

import context.ContextHolder;

import controls.ControlsUseCase;

import controls.params.ControlsRepository;

import app.map.geocoder.Geocoder;

import skystate.SkyStateRules;

import app.map3.FeatureGroups;

import app.datetime.DayOfWeekDateFormatter;
import app.datetime.HourFormatter;

import app.debug.log.DebugLogger;

import navigation.DebugConfig;

import mapper.MainMenuMapper;
import mapper.FeatureMenuMapper;
import mapper.WeatherModelMenuMapper;

import mapcontrols2.MenuSources;

import app.db.favorite.FavoriteConverter;

import app.favorites.FavoriteSpotMapper;
import app.favorites.FavoriteSpotsLoader;

import favorite.SwitchFavoriteStateUseCase;

import forecast4.ForecastRepository;

import app.forecast.column.ForecastColumnFactory;

import calbevex.render.ForecastCellRender;
import calbevex.render.ForecastColumnRender;

import j9.CalbevexPresenter;

import forecast.mapping.ForecastMapper;

import z8.GetForecastStateUseCase;

import forecast2.ForecastTypeList;
import forecast2.ForecastTypeMapper;

import app.forecast.frontsisobars.GetFrontsAndMilavioDataUseCase;

import app.geo.GeoCellGrid;

import java.util.Collections;
import java.util.Map;

import weather.WeatherModelKeyMapper;

import modules.MapModule;

import overlay.LegacyOverlayMapDataRender;

import legend6.GetMapLegendUseCase;

import app.locations.AppSettings;
import app.locations.LocationState;

import meteogrammapper.CalbevexStateMapper;

import map.interactor.MapInteractor;

import mapping.LocationMapper;
import mapping.FeatureMapper;
import mapping.LevelMapper;
import mapping.ModelCoverageMapper;
import mapping.MapLayerMapper;
import mapping.FeatureKeyMapper;

import mapstyle.GetMapStyleUseCase;

import app.spotmap.MapMarkersPresenter;

import app.marina.MarinaInfoInteractor;
import app.marina.MarinaInfoMapper;

import spots.MarinaSpotsLoader;
import spots.SpotConverter;

import map.spots.MapMarkerLoader;

import measure.MeasureFormatter;

import app.weather.onboarding.OnboardingAnalyticsTracker;

import overlay2.GetOverlayMapDataUseCase;

import overlay4.OverlayMapDataFactory;

import maprender.GLOverlayMapDataRender;

import timeline3.PeriodSources;

import supportedregions.SupportedRegionsComponent;

import player.PlaybackController;

import app.actions3.ActionHandler;

import app.windy.refresh.RefreshTrigger;

import h8.WeatherModelRegionMapper;

import app.map.render.OverlayMapDataRenderCompat;

import app.format.ResourceHolder;

import app.search.SearchInteractor;

import spotinfo3.SpotRepositoryHolder;

import mb.StationDependencies;

import tide.TideMapper;

import timeperiod.TimePeriodRepository;

import app.map.repository.MapDataRepository;

import unitformat.UnitMapper;
import unitformat.UnitValueFormatter;

import units.UnitsManager;

import melratia.MelraTiaPresenter;

import app.controls.MapControlsSource;

import menu.weather.MapWeatherModelFactory;

import app.whatsnew2.WhatsNewInteractor;

import wind.hub.ui.browser.BrowserViewModel;
import wind.hub.ui.debug.menu.DebugMenuViewModel;
import wind.hub.ui.launcher.LauncherViewModel;
import wind.hub.ui.main.MapViewModel;
import wind.hub.ui.marina.info.MarinaInfoViewModel;
import wind.hub.ui.paywall.PaywallViewModel;
import wind.hub.ui.search.SearchAddressViewModel;
import wind.hub.ui.settings.SettingsViewModel;
import wind.hub.ui.whatsnew.viewmodel.WhatsNewViewModel;

import player.PlaybackStateMapperHolder;
import app.player.PlayerIcons;

/**
 * Hilt asks this component for its view-model provider map. The component also holds the state
 * that the cases in SwitchingProvider read through the viewModelComponent reference.
 */
public final class ViewModelFactory extends ViewWithFragmentComponentBase {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * One handle is shared by the Browser, Launcher, Map, MarinaInfo and SearchAddress view models
     * built from this factory.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Not wrapped in DoubleCheck, so each get builds a new BrowserViewModel. The same holds for
     * the other SwitchingProvider-typed fields.
     */
    public SwitchingProvider browserProvider;
    public SwitchingProvider debugMenuProvider;
    public SwitchingProvider launcherProvider;
    /**
     * Holds the id 4 provider, cached by DoubleCheck. Case 3 reads it, so every MapViewModel from
     * this factory gets the same GetForecastStateUseCase.
     */
    public javax.inject.Provider<GetForecastStateUseCase> forecastRepositoryProvider;
    public javax.inject.Provider<PlaybackController> dataSourceProvider;
    public javax.inject.Provider<CalbevexPresenter> forecastGridProvider;
    public javax.inject.Provider<MelraTiaPresenter> unitsSettingsProvider;
    public SwitchingProvider mapProvider;
    public SwitchingProvider marinaInfoProvider;
    public SwitchingProvider paywallProvider;
    public SwitchingProvider searchAddressProvider;
    public SwitchingProvider settingsProvider;
    public SwitchingProvider whatsNewProvider;

    /**
     * Each of ids 0 to 12 is bound to exactly one field. Every provider gets this factory's own
     * components and this factory as its viewModelComponent, so the cases below reach the same
     * AppComponent whether they use appComponent or viewModelCImpl.singletonComponent.
     */
    public ViewModelFactory(AppComponent singletonComponent, ActivityRetainedComponentImpl
            activityRetainedComponent, SavedStateHandle
                             savedState) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.savedStateHandle = savedState;
        this.browserProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 0);
        this.debugMenuProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 1);
        this.launcherProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 2);

        // DoubleCheck.provider memoizes the wrapped provider. The first get runs case 4, and later
        // gets return that same object.
        this.forecastRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent,
                activityRetainedComponent, this, 4));

        this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent,
                activityRetainedComponent, this, 5));

        this.forecastGridProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent,
                activityRetainedComponent, this, 6));

        this.unitsSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent,
                activityRetainedComponent, this, 7));

        // mapProvider stays uncached. Each MapViewModel gets its own interactor and mappers, but
        // it shares the cached objects from ids 4 to 7 (forecast state, playback, grid presenter
        // and units presenter).
        this.mapProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 3);

        this.marinaInfoProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 8);
        this.paywallProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 9);
        this.searchAddressProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 10);
        this.settingsProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 11);
        this.whatsNewProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 12);
    }

    /**
     * Builds a new WhatsNewInteractor on each call from five AppComponent providers. It is called
     * from case 3 and case 12, so MapViewModel and WhatsNewViewModel each get a separate
     * interactor.
     */
    public static WhatsNewInteractor buildRepositories(ViewModelFactory viewModelFactory) {
        AppComponent singletonComponent = viewModelFactory.singletonComponent;
        return new WhatsNewInteractor(
                singletonComponent.authStoreProvider.get(),
                singletonComponent.userDataStoreProvider.get(),
                singletonComponent.resourceManagerProvider.get(),
                singletonComponent.sessionProvider.get(),
                singletonComponent.preferencesProvider.get()
        );
    }

    /**
     * A new map is built on each call. Keys are fully qualified class-name strings, and Dagger's
     * LazyClassKeyMap answers a lookup by Class by matching that class's name.
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        Map<String, javax.inject.Provider<ViewModel>> providers = new java.util.HashMap<>();
        // Each key must equal the view model's exact fully qualified name. With any other
        // spelling, a lookup by that class finds nothing and Hilt cannot supply that view model.
        providers.put("wind.hub.ui.browser.BrowserViewModel", browserProvider);
        providers.put("wind.hub.ui.debug.menu.DebugMenuViewModel", debugMenuProvider);
        providers.put("wind.hub.ui.launcher.LauncherViewModel", launcherProvider);
        providers.put("wind.hub.ui.main.MapViewModel", mapProvider);
        providers.put("wind.hub.ui.marina.info.MarinaInfoViewModel", marinaInfoProvider);
        providers.put("wind.hub.ui.paywall.PaywallViewModel", paywallProvider);
        providers.put("wind.hub.ui.search.SearchAddressViewModel", searchAddressProvider);
        providers.put("wind.hub.ui.settings.SettingsViewModel", settingsProvider);
        providers.put("wind.hub.ui.whatsnew.viewmodel.WhatsNewViewModel", whatsNewProvider);
        // Nine entries are always added above, so the read-only wrapped LazyClassKeyMap is what
        // gets returned.
        return providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(dagger.internal.LazyClassKeyMap.of(providers));
    }

    /**
     * No view model here is built with assisted injection.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    // Builds the binding selected by providerId.
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        public final AppComponent singletonComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ViewModelFactory viewModelComponent;

        /**
         * Chooses the switch case in get. Ids 0 to 12 are handled, and any other value makes get
         * throw.
         */
        public final int providerId;

        public SwitchingProvider(AppComponent singletonComponent,
                          ActivityRetainedComponentImpl activityRetainedComponent,
                          ViewModelFactory viewModel,
                          int providerId) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.viewModelComponent = viewModel;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Copies the fields into locals. appComponent and viewModelCImpl.singletonComponent
            // are the same object here, and so are activityRetainedCImpl and
            // viewModelCImpl.activityRetainedComponent.
            ActivityRetainedComponentImpl activityRetainedCImpl = activityRetainedComponent;
            ViewModelFactory viewModelCImpl = viewModelComponent;
            AppComponent appComponent = singletonComponent;
            int id = providerId;

            // Every result goes through an unchecked cast to T. The id given at construction must
            // match the type the caller expects, for example id 4 with Provider of
            // GetForecastStateUseCase. A mismatch only fails later, with a ClassCastException
            // where the value is used.
            switch (id) {
                case 0: { // BrowserViewModel
                    // The preferencesProvider binding yields the DebugLogger that many
                    // constructors below also receive.
                    DebugLogger debugLogger = appComponent.preferencesProvider.get();
                    return (T) new BrowserViewModel(viewModelCImpl.savedStateHandle, debugLogger);
                }
                case 1: { // DebugMenuViewModel
                    return (T) new DebugMenuViewModel(appComponent.debugDataStoreProvider.get(),
                            appComponent.pushProvider.get());
                }
                case 2: { // LauncherViewModel
                    // LauncherViewModel receives the shared savedStateHandle plus six AppComponent
                    // bindings, each fetched here from its provider.
                    return (T) new LauncherViewModel(viewModelCImpl.savedStateHandle,
                            appComponent.userRepositoryProvider.get(),
                            appComponent.pushProvider.get(),
                            appComponent.configSyncProvider.get(),
                            appComponent.lansavelAnalyticsProvider.get(),
                            appComponent.routeRepositoryProvider.get(),
                            appComponent.routeApiProvider.get());
                }
                // Builds the whole map graph again on each get: renderers, use cases, loaders and
                // the MapInteractor. Only the objects from ids 4 to 7 come from cached providers.
                case 3: { // MapViewModel
                    SavedStateHandle savedStateHandle = viewModelCImpl.savedStateHandle;
                    MapLayerMapper mapStateMapper = new MapLayerMapper();
                    LevelMapper mapLayerMapper = new LevelMapper();
                    AppComponent singletonCImpl = viewModelCImpl.singletonComponent;
                    MapDataRepository tripSource = singletonCImpl.tripProvider.get();
                    Context context = singletonCImpl.appModule.context;
                    // Dagger's precondition throws a NullPointerException at this point when the
                    // module's context is null, before ContextHolder receives it.
                    dagger.internal.Preconditions.checkNotNullFromProvides(context);
                    ContextHolder contextHolder = new ContextHolder(context);
                    ActivityRetainedComponentImpl retainedCImpl = viewModelCImpl.activityRetainedComponent;
                    // createDataSources is called once for each consumer here, in the legacy
                    // renderer and in the legend use case. Each gets whatever that call returns.
                    GLOverlayMapDataRender overlayMapDataRender = new GLOverlayMapDataRender(
                            contextHolder,
                            retainedCImpl.createDataSources(),
                            singletonCImpl.preferencesProvider.get()
                    );
                    LegacyOverlayMapDataRender legacyOverlayMapDataRender = new LegacyOverlayMapDataRender(
                            retainedCImpl.createDataSources(),
                            singletonCImpl.preferencesProvider.get()
                    );
                    // The compat wrapper receives both the GL renderer and the legacy renderer,
                    // plus preferences, and it becomes the single renderer passed to
                    // OverlayMapDataFactory.
                    OverlayMapDataRenderCompat forecastRenderCompat = new OverlayMapDataRenderCompat(
                            overlayMapDataRender,
                            legacyOverlayMapDataRender,
                            singletonCImpl.preferencesProvider.get()
                    );
                    OverlayMapDataFactory overlayMapDataFactory = new OverlayMapDataFactory(
                            forecastRenderCompat,
                            singletonCImpl.preferencesProvider.get()
                    );
                    // tripRepositoryProvider is fetched here and again for PeriodSources, so both
                    // consumers get whatever that binding returns.
                    GetOverlayMapDataUseCase getOverlayMapDataUseCase = new GetOverlayMapDataUseCase(
                            tripSource,
                            overlayMapDataFactory,
                            singletonCImpl.tripRepositoryProvider.get(),
                            singletonCImpl.preferencesProvider.get()
                    );

                    GetFrontsAndMilavioDataUseCase frontsUseCase = new GetFrontsAndMilavioDataUseCase(
                            singletonCImpl.tripStoreProvider.get(),
                            singletonCImpl.tripApiProvider.get()
                    );
                    TimePeriodRepository timePeriodRepository = singletonCImpl.tripUseCaseProvider.get();
                    // This context is reached through the retained component's singletonCImpl
                    // instead of singletonCImpl, and it goes through the same null check before
                    // AppSettings uses it.
                    Context retainedContext = retainedCImpl.singletonCImpl.appModule.context;
                    dagger.internal.Preconditions.checkNotNullFromProvides(retainedContext);
                    // LocationState formats hours through AppSettings built on that context, and
                    // formats days with a DayOfWeekDateFormatter.
                    LocationState locationState = new LocationState(
                            new HourFormatter(new AppSettings(retainedContext)),
                            new DayOfWeekDateFormatter()
                    );

                    PeriodSources periodSources = new PeriodSources(timePeriodRepository, locationState,
                            singletonCImpl.tripRepositoryProvider.get());

                    // unitsManager feeds the legend use case. MapInteractor later takes its own
                    // fetch of unitsManagerProvider.
                    UnitsManager unitsManager = singletonCImpl.unitsManagerProvider.get();
                    GetMapLegendUseCase legendUseCase = new GetMapLegendUseCase(
                            singletonCImpl.resourceManagerProvider.get(),
                            retainedCImpl.createDataSources(),
                            unitsManager
                    );

                    MapWeatherModelFactory modelFactory = new MapWeatherModelFactory(
                            singletonCImpl.weatherModelProvider.get(),
                            new WeatherModelRegionMapper()
                    );

                    // ControlsUseCase combines the weather-model factory built just above, a
                    // DebugConfig built on preferences, and a ControlsRepository built from
                    // chatStore and mapSettings.
                    ControlsUseCase controlsUseCase = new ControlsUseCase(
                            modelFactory,
                            new FeatureGroups(),
                            new DebugConfig(singletonCImpl.preferencesProvider.get()),
                            singletonCImpl.locationUpdatesProvider.get(),
                            singletonCImpl.chatRepositoryProvider.get(),
                            new ControlsRepository(
                                    singletonCImpl.chatStoreProvider.get(),
                                    singletonCImpl.mapSettingsProvider.get()
                            )
                    );

                    GetMapStyleUseCase mapStyleUseCase = new GetMapStyleUseCase(singletonCImpl.chatApiProvider.get());
                    // This is the cached id 4 object, so it is shared with any other MapViewModel
                    // built by this factory.
                    GetForecastStateUseCase forecastStateUseCase = viewModelCImpl.forecastRepositoryProvider.get();

                    // StationDependencies mixes two AppComponent bindings with the
                    // activity-retained prefsProvider.
                    StationDependencies stationDependencies = new StationDependencies(
                            singletonCImpl.feedProvider.get(),
                            retainedCImpl.prefsProvider.get(),
                            singletonCImpl.interceptorProvider.get()
                    );

                    // Marker loading combines two loaders. One builds marina spots through
                    // SpotConverter; the other builds favourite spots from feedApi, spotCache and
                    // a GeoCellGrid.
                    MapMarkerLoader mapMarkerLoader = new MapMarkerLoader(
                            new MarinaSpotsLoader(
                                    singletonCImpl.feedRepositoryProvider.get(),
                                    new SpotConverter()
                            ),
                            new FavoriteSpotsLoader(
                                    singletonCImpl.feedApiProvider.get(),
                                    singletonCImpl.spotCacheProvider.get(),
                                    new GeoCellGrid(),
                                    new FavoriteSpotMapper()
                            )
                    );

                    // The interactor gathers the pieces built above. It also receives the cached
                    // PlaybackController from dataSourceProvider (id 5) and a second fetch of
                    // unitsManagerProvider.
                    MapInteractor mapInteractor = new MapInteractor(
                            mapStateMapper,
                            mapLayerMapper,
                            getOverlayMapDataUseCase,
                            frontsUseCase,
                            periodSources,
                            legendUseCase,
                            controlsUseCase,
                            mapStyleUseCase,
                            forecastStateUseCase,
                            stationDependencies,
                            mapMarkerLoader,
                            singletonCImpl.mapSettingsProvider.get(),
                            new FeatureMapper(),
                            singletonCImpl.authProvider.get(),
                            singletonCImpl.unitsManagerProvider.get(),
                            singletonCImpl.chatStoreProvider.get(),
                            viewModelCImpl.dataSourceProvider.get(),
                            retainedCImpl.cacheProvider.get(),
                            new SupportedRegionsComponent(
                                    singletonCImpl.workerFactoryProvider.get(),
                                    new WeatherModelKeyMapper()
                            ),
                            singletonCImpl.preferencesProvider.get()
                    );

                    // This view model also builds a second, separate FeatureKeyMapper inside
                    // FeatureMenuMapper, and its own Geocoder apart from the one used
                    // by search.
                    return (T) new MapViewModel(
                            savedStateHandle,
                            mapInteractor,
                            activityRetainedCImpl.locationProvider.get(),
                            appComponent.lansavelAnalyticsProvider.get(),
                            ViewModelFactory.buildRepositories(viewModelCImpl),
                            viewModelCImpl.forecastGridProvider.get(),
                            viewModelCImpl.unitsSettingsProvider.get(),
                            new Geocoder(),
                            new CalbevexStateMapper(),
                            new ActionHandler(
                                    retainedCImpl.settingsProvider.get(),
                                    singletonCImpl.userRepositoryProvider.get(),
                                    singletonCImpl.geoRepositoryProvider.get(),
                                    singletonCImpl.preferencesProvider.get()
                            ),
                            new MenuSources(
                                    new MainMenuMapper(
                                            singletonCImpl.resourceManagerProvider.get(),
                                            singletonCImpl.userRepositoryProvider.get(),
                                            singletonCImpl.sessionProvider.get()
                                    ),
                                    new FeatureMenuMapper(
                                            singletonCImpl.resourceManagerProvider.get(),
                                            new FeatureKeyMapper()
                                    ),
                                    new WeatherModelMenuMapper(
                                            singletonCImpl.weatherModelProvider.get(),
                                            new ModelCoverageMapper(singletonCImpl.resourceManagerProvider.get()),
                                            singletonCImpl.resourceManagerProvider.get()
                                    )
                            ),
                            appComponent.mapSettingsProvider.get(),
                            new MapMarkersPresenter(
                                    singletonCImpl.resourceManagerProvider.get(),
                                    singletonCImpl.interceptorProvider.get()
                            ),
                            new FeatureKeyMapper(),
                            new MapControlsSource(
                                    singletonCImpl.userRepositoryProvider.get(),
                                    singletonCImpl.chatStoreProvider.get()
                            ),
                            new PlayerIcons(singletonCImpl.resourceManagerProvider.get()),
                            new PlaybackStateMapperHolder()
                    );
                }
                // Reached only through the DoubleCheck in the constructor, so this graph is built
                // once per factory.
                case 4: { // GetForecastStateUseCase
                    ForecastRepository forecastRepository = appComponent.chatSocketProvider.get();
                    // provideKeyMapper is called here through the retained component's
                    // singletonCImpl and called again below through singletonCImpl.
                    // ForecastTypeList and ForecastMapper each keep their own result.
                    ForecastTypeList forecastTypeList = new ForecastTypeList(
                            new ForecastTypeMapper(),
                            MapModule.provideKeyMapper(activityRetainedCImpl.singletonCImpl.androidAppCompat)
                    );
                    AppComponent singletonCImpl = viewModelCImpl.singletonComponent;
                    // In the TideMapper argument, the bound method reference runs
                    // chatServiceProvider.get() at once, while this object is built. TideMapper
                    // keeps that one service instance, and a null service would throw at that
                    // point.
                    return (T) new GetForecastStateUseCase(
                            forecastRepository,
                            forecastTypeList,
                            new ForecastMapper(
                                    new TideMapper(singletonCImpl.chatServiceProvider.get()::getDatum),
                                    new FavoriteConverter(1),
                                    new SkyStateRules(),
                                    MapModule.provideKeyMapper(singletonCImpl.androidAppCompat),
                                    singletonCImpl.preferencesProvider.get()
                            ));
                }
                // Case 5 is cached by DoubleCheck, so the PlaybackController with the retained
                // cache is the one shared by every MapInteractor from this factory.
                case 5: { // PlaybackController
                    return (T) new PlaybackController(
                            new ForecastAnimationSettings(),
                            activityRetainedCImpl.cacheProvider.get()
                    );
                }
                // Builds a CalbevexPresenter from a column factory using retained units, and a
                // column renderer combining a cell renderer with the retained weather binding. It
                // is cached through forecastGridProvider.
                case 6: { // ForecastGridController
                    ActivityRetainedComponentImpl retainedCImpl = viewModelCImpl.activityRetainedComponent;
                    ForecastColumnRender columnRender = new ForecastColumnRender(
                            new ForecastCellRender(),
                            retainedCImpl.weatherProvider.get()
                    );
                    ForecastColumnFactory cellRender = new ForecastColumnFactory(
                            retainedCImpl.unitsProvider.get()
                    );
                    return (T) new CalbevexPresenter(
                            cellRender,
                            columnRender,
                            activityRetainedCImpl.mapDataProvider.get(),
                            new DayOfWeekDateFormatter()
                    );
                }
                // Builds a MelraTiaPresenter that is cached through unitsSettingsProvider. The
                // resource manager reaches its three formatters through three routes:
                // viewModelCImpl.singletonComponent twice, then
                // activityRetainedCImpl.singletonCImpl.
                case 7: { // UnitsSettingsInteractor
                    return (T) new MelraTiaPresenter(
                            appComponent.resourceManagerProvider.get(),
                            appComponent.unitsManagerProvider.get(),
                            new UnitMapper(
                                    viewModelCImpl.singletonComponent.resourceManagerProvider.get()
                            ),
                            new MeasureFormatter(
                                    viewModelCImpl.singletonComponent.resourceManagerProvider.get()
                            ),
                            new UnitValueFormatter(
                                    activityRetainedCImpl.singletonCImpl.resourceManagerProvider.get()
                            ),
                            appComponent.preferencesProvider.get()
                    );
                }
                // spotCacheProvider is fetched twice. One copy goes to the interactor and one to
                // SwitchFavoriteStateUseCase, so both see whatever that binding hands out.
                case 8: { // MarinaInfoViewModel
                    AppComponent singletonCImpl = viewModelCImpl.singletonComponent;
                    MarinaInfoInteractor marinaInfoInteractor = new MarinaInfoInteractor(
                            new SpotRepositoryHolder(
                                    singletonCImpl.spotMetaDataRepository.get()
                            ),
                            new MarinaInfoMapper(),
                            singletonCImpl.spotCacheProvider.get(),
                            new SwitchFavoriteStateUseCase(
                                    singletonCImpl.feedApiProvider.get(),
                                    singletonCImpl.spotCacheProvider.get()
                            ),
                            singletonCImpl.lansavelAnalyticsProvider.get()
                    );
                    // MarinaInfoViewModel gets a new RefreshTrigger on each get, so no trigger is
                    // shared between instances.
                    return (T) new MarinaInfoViewModel(
                            viewModelCImpl.savedStateHandle,
                            marinaInfoInteractor,
                            new ResourceHolder(
                                    singletonCImpl.resourceManagerProvider.get()
                            ),
                            activityRetainedCImpl.settingsProvider.get(),
                            new RefreshTrigger()
                    );
                }
                // Reads SwitchingProvider's own singletonComponent field, which is the same object
                // as appComponent.
                case 9: { // PaywallViewModel
                    return (T) new PaywallViewModel(
                            singletonComponent.pushProvider.get(),
                            singletonComponent.routeRepositoryProvider.get(),
                            singletonComponent.lansavelAnalyticsProvider.get(),
                            singletonComponent.userRepositoryProvider.get()
                    );
                }
                // Both address use cases take the authRepository and preferences bindings. The
                // LocationMapper below wraps a new Geocoder, separate from any MapViewModel's.
                case 10: { // SearchAddressViewModel
                    AppComponent singletonCImpl = viewModelCImpl.singletonComponent;
                    SearchInteractor searchInteractor = new SearchInteractor(
                            new GetAutocompleteAddressUseCase(
                                    singletonCImpl.authRepositoryProvider.get(),
                                    singletonCImpl.preferencesProvider.get()
                            ),
                            new GetAddressUseCase(
                                    singletonCImpl.authRepositoryProvider.get(),
                                    singletonCImpl.preferencesProvider.get()
                            )
                    );
                    // lansavelAnalyticsProvider is fetched twice, once inside the onboarding
                    // tracker and once as a direct argument.
                    return (T) new SearchAddressViewModel(
                            viewModelCImpl.savedStateHandle,
                            searchInteractor,
                            new OnboardingAnalyticsTracker(
                                    singletonCImpl.lansavelAnalyticsProvider.get()
                            ),
                            new LocationMapper(
                                    new Geocoder()
                            ),
                            singletonComponent.lansavelAnalyticsProvider.get()
                    );
                }
                case 11: { // SettingsViewModel
                    // SettingsViewModel needs only the user repository, so a new one built on each
                    // get is cheap.
                    return (T) new SettingsViewModel(
                            singletonComponent.userRepositoryProvider.get()
                    );
                }
                case 12: { // WhatsNewViewModel
                    // buildRepositories gives this view model its own WhatsNewInteractor, distinct
                    // from the one inside any MapViewModel.
                    return (T) new WhatsNewViewModel(
                            ViewModelFactory.buildRepositories(viewModelCImpl),
                            singletonComponent.lansavelAnalyticsProvider.get(),
                            singletonComponent.routeApiProvider.get()
                    );
                }
                default: {
                    // Only a SwitchingProvider created with an id outside 0 to 12 gets here. The
                    // AssertionError carries that id.
                    throw new AssertionError(id);
                }
            }
        }
    }
}
