/*
 * Holds objects that live as long as one retained component, mostly renderers, cell generators and
 * paint helpers for the forecast views. Nine DoubleCheck-wrapped SwitchingProviders, keyed by an
 * integer id, build each object on the first get() and return it on every later one. The activity
 * and fragment components read them through the public fields. The two helpers createDataSources
 * and createRepository are not cached: every call makes fresh objects, so each renderer behind ids
 * 3 and 6 to 8 holds its own paints and trimmers. Dependencies that outlive this component come
 * from the app component at build time.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.cache3.CacheRegistry;
import app.cache3.LowMemoryCacheTrimmer;
import app.callback.CallbackManager;
import app.chain.ChainedFetcher;
import app.chart.ChartPaints;
import app.chart.LabelPaints;
import app.datetime.HourFormatter;
import app.datetime.TimeFormatter;
import app.debug.log.DebugLogger;
import app.format.DistanceFormatter;
import app.locations.AppSettings;
import app.calbevex.CalbevexPaints;
import app.calbevex.CalbevexRenderers;
import app.calbevex.prate.PrateCellFactory;
import app.calbevex.pressure.PressureCellGenerator;
import app.calbevex.text.CalbevexLabelMeasurer;
import app.calbevex.text.TextWidthMeasurer;
import app.norvazo.NorvaZoCellGenerator;
import app.weather.marker.StationMarkerRenderer;
import app.weather.models.WeatherModelMapper;
import app.windy.mapsettings.MapSettingsDataStore;
import app.windy.resources.ResourceProvider;
import app.windy.startup.LocationTracker;
import app.evbevik.cache.EvbevikDrawableCache;
import colors.CurrentsColorRepository;
import colors.PressureColorRepository;
import colors.SnowColorRepository;
import colors.SwellColorRepository;
import colors.TempColorRepository;
import colors.WindColorRepository;
import calbevex.render.ColumnOverlay;
import app.forecast.column.ForecastPointFactory;
import app.forecast.column.ForecastMapper;
import legend2.LansavelMidaTraFactory;
import kotlin.jvm.internal.Intrinsics;
import legend7.LegendLayoutProvider;
import app.analytics.AnalyticsMapper;
import markers.ResourceBitmapFactory;
import calbevex.CalbevexPainter;
import calbevex.cells.CurrentsArrowCellGenerator;
import calbevex.cells.CurrentsSpeedCellGenerator;
import calbevex.cells2.WindDirectionCellGenerator;
import calbevex.cells2.WindGustCellGenerator;
import calbevex.cells2.WindSpeedCellGenerator;
import qualerio.ForecastCellFactoryImpl;
import qualerio.WeatherModelProviderImpl;
import mitatix.CalbevexItemFactory;
import tortemex.SwellChartRowRenderer;
import tortemex.SwellHeightRowRenderer;
import tortemex.SwellPeriodRowRenderer;
import lansafen.CalbevexDividerDecoration;
import forecast3.SelectedTimestampHolder;
import units.UnitsManager;
import temperature.TemperatureCellGenerator;
import app.calbevex.leading.LeadingCellFactory;

/**
 * Nine providers, each a SwitchingProvider chosen by id 0 to 8. Field names do not match the types
 * they supply, so go by the generic type. For example, settingsProvider yields a CallbackManager
 * and analyticsProvider an EvbevikDrawableCache.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl self = this;
    public final AppComponent singletonCImpl;
    /**
     * Id 0, backing getActivityRetainedLifecycle; since DoubleCheck caches it, every call returns
     * the same RetainedLifecycleImpl.
     */
    public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> sessionProvider;
    /**
     * Id 1: one CallbackManager, read by both LauncherActivity and MapFragment, so they share it.
     */
    public javax.inject.Provider<CallbackManager> settingsProvider;
    /**
     * Id 2 returns a ResourceBitmapFactory cast to this type; FragmentComponentImpl's id 0 passes
     * it to SettingsHolder.
     */
    public javax.inject.Provider<EvbevikDrawableCache> analyticsProvider;
    /**
     * Id 3: a StationMarkerRenderer, built on the first get with one trimmer from
     * createDataSources.
     */
    public javax.inject.Provider<StationMarkerRenderer> prefsProvider;
    /**
     * Id 4: a SelectedTimestampHolder built on the singleton DebugLogger; being memoized, every
     * reader of this component sees one holder.
     */
    public javax.inject.Provider<SelectedTimestampHolder> cacheProvider;
    /**
     * Id 5: a LocationTracker built on the application and its location_repository preferences.
     */
    public javax.inject.Provider<LocationTracker> locationProvider;
    /**
     * Id 6: a CalbevexDividerDecoration, cast to ColumnOverlay where it is read.
     */
    public javax.inject.Provider<ColumnOverlay> weatherProvider;
    /**
     * Id 7: the ForecastCellFactoryImpl at the top of the largest graph here, cast to
     * ForecastPointFactory.
     */
    public javax.inject.Provider<ForecastPointFactory> unitsProvider;
    /**
     * Id 8: the legend factory built in case 8, cast to ForecastMapper.
     */
    public javax.inject.Provider<ForecastMapper> mapDataProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Only the wrappers are made here and nothing is built until a get(), so the order of
        // these lines does not matter. Each id must match the case in SwitchingProvider.get that
        // returns the field's type, because the unchecked cast only fails where the value is used.
        sessionProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 0));
        settingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 1));
        analyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 2));
        prefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 3));
        cacheProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 4));
        locationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 5));
        weatherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 6));
        unitsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 7));
        mapDataProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 8));
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return sessionProvider.get();
    }

    @Override
    public final ViewModelComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder that makes an ActivityComponentImpl on this retained
        // component and the app component.
        return new ViewModelComponentBuilder(singletonCImpl, self);
    }

    /**
     * Each call builds six new color repositories, a new CacheRegistry and a new
     * LowMemoryCacheTrimmer. Nothing is cached, so ids 3 and 7 together call this six times and
     * create thirty-six repositories.
     */
    public final LowMemoryCacheTrimmer createDataSources() {
        AppComponent singletonCImpl = this.singletonCImpl;
        // The registry takes the repositories positionally in wind, snow, swell, temperature,
        // pressure, currents order; keep that in step with its constructor.
        return new LowMemoryCacheTrimmer(new CacheRegistry(
                new WindColorRepository(singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get()),
                new SnowColorRepository(singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get()),
                new SwellColorRepository(singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get()),
                new TempColorRepository(singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get()),
                new PressureColorRepository(singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get()),
                new CurrentsColorRepository(singletonCImpl.resourceManagerProvider.get(), singletonCImpl.preferencesProvider.get())),
                singletonCImpl.lifecycleProvider.get());
    }

    /**
     * Returns a new CalbevexPaints per call, so no two callers share one.
     */
    public final CalbevexPaints createRepository() {
        // Id 6 calls this once, id 7 twelve times and id 8 four times, so no two renderers they
        // build share paints.
        return new CalbevexPaints(singletonCImpl.resourceManagerProvider.get());
    }

    /**
     * One class serves all nine bindings: id picks the case in get(), and the cast to T holds only
     * while each id is paired with the field type it feeds.
     */
    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {

        public final AppComponent singletonCImpl;

        public final ActivityRetainedComponentImpl activityRetainedCImpl;

        /**
         * Fixed at construction; the constructor above assigns only 0 to 8, and any other value
         * reaches the AssertionError.
         */
        public final int id;

        public SwitchingProvider(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0:
                 {
                    return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
                }

                case 1:
                 {
                    return (T) new CallbackManager();
                }

                case 2:
                 {
                    ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
                    // The object returned must be assignable to EvbevikDrawableCache, the type of
                    // the field this id feeds, or a ClassCastException appears where the value is
                    // read.
                    return (T) new ResourceBitmapFactory(resourceProvider);
                }

                case 3:
                 {
                    ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
                    UnitsManager unitsManager = singletonCImpl.cacheProvider.get();
                    // This trimmer is made fresh by createDataSources and is not shared with any
                    // generator of id 7.
                    LowMemoryCacheTrimmer trimmer = activityRetainedCImpl.createDataSources();
                    return (T) new StationMarkerRenderer(resourceProvider, trimmer, unitsManager);
                }

                case 4:
                 {
                    // The singleton preferencesProvider yields a DebugLogger here, as it does in
                    // case 5.
                    return (T) new SelectedTimestampHolder(singletonCImpl.preferencesProvider.get());
                }

                case 5:
                 {
                    // Both locals read the same appModule.context field; one is cast to
                    // Application and the other opens the preferences file.
                    Context appContext = singletonCImpl.appModule.context;
                    Preconditions.checkNotNullFromProvides(appContext);
                    Context context = singletonCImpl.appModule.context;
                    Preconditions.checkNotNullFromProvides(context);
                    DebugLogger debugLogger = singletonCImpl.preferencesProvider.get();
                    Intrinsics.checkNotNullParameter(debugLogger, "debug");
                    // The cast throws ClassCastException unless the module's context is an
                    // Application.
                    Application app = (Application) appContext;
                    // getSharedPreferences returns the app-private file with this name, creating
                    // it on first use; later calls with the same name give the same preferences.
                    SharedPreferences sharedPrefs = context.getSharedPreferences("location_repository", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPrefs, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                    return (T) new LocationTracker(app, sharedPrefs, debugLogger);
                }

                case 6:
                 {
                    ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
                    // The decoration gets its own CalbevexPaints, separate from every paints
                    // object in ids 7 and 8.
                    CalbevexPaints paints = activityRetainedCImpl.createRepository();
                    return (T) new CalbevexDividerDecoration(resourceProvider, paints);
                }

                case 7:
                 {
                    // The map settings store feeds WeatherModelProviderImpl, which becomes the
                    // first argument of the result.
                    MapSettingsDataStore mapSettings = singletonCImpl.mapSettingsProvider.get();
                    WeatherModelProviderImpl modelProvider = new WeatherModelProviderImpl(mapSettings);
                    // This first resource provider is not handed to any renderer; it goes to
                    // ForecastCellFactoryImpl at the end.
                    ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
                    ResourceProvider resourceProvider2 = singletonCImpl.resourceManagerProvider.get();
                    // The renderers below are built in the same order in which they are passed to
                    // CalbevexRenderers.
                    WindDirectionCellGenerator windDGenerator = new WindDirectionCellGenerator(resourceProvider2);
                    ResourceProvider resourceProvider3 = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints windSpeedPaints = activityRetainedCImpl.createRepository();
                    // Wind speed, wind gust, pressure, temperature and currents speed each call
                    // createDataSources once, five calls in all, so each holds its own trimmer and
                    // color repositories.
                    LowMemoryCacheTrimmer windSpeedTrimmer = activityRetainedCImpl.createDataSources();
                    UnitsManager windSpeedUnits = singletonCImpl.cacheProvider.get();
                    WindSpeedCellGenerator windSGenerator = new WindSpeedCellGenerator(resourceProvider3, windSpeedPaints, windSpeedTrimmer, windSpeedUnits);
                    ResourceProvider resourceProvider4 = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints windGustPaints = activityRetainedCImpl.createRepository();
                    LowMemoryCacheTrimmer windGustTrimmer = activityRetainedCImpl.createDataSources();
                    UnitsManager windGustUnits = singletonCImpl.cacheProvider.get();
                    WindGustCellGenerator windGGenerator = new WindGustCellGenerator(resourceProvider4, windGustPaints, windGustTrimmer, windGustUnits);
                    ResourceProvider resourceProvider5 = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints pressurePaints = activityRetainedCImpl.createRepository();
                    LowMemoryCacheTrimmer pressureTrimmer = activityRetainedCImpl.createDataSources();
                    UnitsManager pressureUnits = singletonCImpl.cacheProvider.get();
                    PressureCellGenerator pressureCGenerator = new PressureCellGenerator(resourceProvider5, pressurePaints, pressureTrimmer, pressureUnits);
                    ResourceProvider resourceProvider6 = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints wavePaints = activityRetainedCImpl.createRepository();
                    LowMemoryCacheTrimmer waveTrimmer = activityRetainedCImpl.createDataSources();
                    UnitsManager waveUnits = singletonCImpl.cacheProvider.get();
                    // TemperatureCellGenerator fills the fifth renderer slot.
                    TemperatureCellGenerator waveCGenerator = new TemperatureCellGenerator(resourceProvider6, wavePaints, waveTrimmer, waveUnits);
                    ResourceProvider resourceProvider7 = singletonCImpl.resourceManagerProvider.get();
                    LeadingCellFactory weatherDataFetcher = new LeadingCellFactory(resourceProvider7);
                    ResourceProvider resourceProvider8 = singletonCImpl.resourceManagerProvider.get();
                    ResourceProvider resourceProvider9 = singletonCImpl.resourceManagerProvider.get();
                    DistanceFormatter distanceFormatter = new DistanceFormatter(resourceProvider9);
                    CalbevexPaints pratePaints = activityRetainedCImpl.createRepository();
                    PrateCellFactory prateCFactory = new PrateCellFactory(resourceProvider8, distanceFormatter, pratePaints);
                    // The sixth slot holds a ChainedFetcher over the leading-cell factory and the
                    // prate factory, in that order, rather than a single generator.
                    ChainedFetcher prateFactory = new ChainedFetcher(weatherDataFetcher, prateCFactory);
                    ResourceProvider resourceProvider10 = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints currentsArrowPaints = activityRetainedCImpl.createRepository();
                    CurrentsArrowCellGenerator currentsArrowCGenerator = new CurrentsArrowCellGenerator(resourceProvider10, currentsArrowPaints);
                    ResourceProvider resourceProvider11 = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints calbevexPaints = activityRetainedCImpl.createRepository();
                    LowMemoryCacheTrimmer currentsSpeedTrimmer = activityRetainedCImpl.createDataSources();
                    UnitsManager currentsSpeedUnits = singletonCImpl.cacheProvider.get();
                    CurrentsSpeedCellGenerator currentsSpeedCGenerator = new CurrentsSpeedCellGenerator(resourceProvider11, calbevexPaints, currentsSpeedTrimmer, currentsSpeedUnits);
                    ResourceProvider resourceProvider12 = singletonCImpl.resourceManagerProvider.get();
                    SwellChartRowRenderer swellChartRowRenderer = new SwellChartRowRenderer(resourceProvider12);
                    ResourceProvider resourceProvider13 = singletonCImpl.resourceManagerProvider.get();
                    UnitsManager unitsManager = singletonCImpl.cacheProvider.get();
                    CalbevexPaints swellHeightPaints = activityRetainedCImpl.createRepository();
                    SwellHeightRowRenderer swellHeightRowRenderer = new SwellHeightRowRenderer(resourceProvider13, unitsManager, swellHeightPaints);
                    ResourceProvider resourceProvider14 = singletonCImpl.resourceManagerProvider.get();
                    UnitsManager unitsManager2 = singletonCImpl.cacheProvider.get();
                    CalbevexPaints swellPeriodPaints = activityRetainedCImpl.createRepository();
                    SwellPeriodRowRenderer swellPeriodRowRenderer = new SwellPeriodRowRenderer(resourceProvider14, unitsManager2, swellPeriodPaints);
                    ResourceProvider calbevexResources = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints paints = activityRetainedCImpl.createRepository();
                    // The NorvaZo generator's TimeFormatter and the painter's HourFormatter each
                    // get their own AppSettings on the application context, so the two formatters
                    // share no settings object.
                    Context settingsContext = singletonCImpl.appModule.context;
                    Preconditions.checkNotNullFromProvides(settingsContext);
                    AppSettings appSettings = new AppSettings(settingsContext);
                    TimeFormatter timeFormatter = new TimeFormatter(appSettings);
                    UnitsManager unitsManager3 = singletonCImpl.cacheProvider.get();
                    NorvaZoCellGenerator norvaZoCGenerator = new NorvaZoCellGenerator(calbevexResources, paints, timeFormatter, unitsManager3);
                    ResourceProvider calbevexResourceProvider = singletonCImpl.resourceManagerProvider.get();
                    CalbevexPaints calbevexPaints2 = activityRetainedCImpl.createRepository();
                    CalbevexItemFactory calbevexItemFactory = new CalbevexItemFactory(calbevexResourceProvider, calbevexPaints2);
                    ResourceProvider resourceProvider15 = singletonCImpl.resourceManagerProvider.get();
                    Context hourContext = singletonCImpl.appModule.context;
                    Preconditions.checkNotNullFromProvides(hourContext);
                    AppSettings sett = new AppSettings(hourContext);
                    HourFormatter format = new HourFormatter(sett);
                    CalbevexPaints painter = activityRetainedCImpl.createRepository();
                    CalbevexPainter painter2 = new CalbevexPainter(resourceProvider15, format, painter);
                    // Fourteen positional arguments. Keep this order in step with the
                    // CalbevexRenderers constructor.
                    CalbevexRenderers weatherRenderers = new CalbevexRenderers(windDGenerator, windSGenerator, windGGenerator, pressureCGenerator, waveCGenerator, prateFactory, currentsArrowCGenerator, currentsSpeedCGenerator, swellChartRowRenderer, swellHeightRowRenderer, swellPeriodRowRenderer, norvaZoCGenerator, calbevexItemFactory, painter2);
                    // The whole graph in this case is built once, on the first get of
                    // unitsProvider, and the result keeps the model provider, the first resource
                    // provider and the renderer bundle.
                    return (T) new ForecastCellFactoryImpl(modelProvider, resourceProvider, weatherRenderers);
                }

                case 8:
                 {
                    // Builds a legend layout from a text-width measurer and a label measurer and
                    // pairs it with label and chart paints; the four createRepository calls give
                    // four separate CalbevexPaints.
                    ResourceProvider resources = singletonCImpl.resourceManagerProvider.get();
                    UnitsManager units = singletonCImpl.cacheProvider.get();
                    CalbevexPaints measurePaints = activityRetainedCImpl.createRepository();
                    ResourceProvider resourceProvider = singletonCImpl.resourceManagerProvider.get();
                    TextWidthMeasurer textWidthMeasurer = new TextWidthMeasurer(resourceProvider, measurePaints);
                    CalbevexPaints paints = activityRetainedCImpl.createRepository();
                    ResourceProvider calbevexResources = singletonCImpl.resourceManagerProvider.get();
                    WeatherModelMapper weatherModelMapper = singletonCImpl.weatherModelProvider.get();
                    CalbevexLabelMeasurer calbevexLabelMeasurer = new CalbevexLabelMeasurer(paints, calbevexResources, weatherModelMapper);
                    // Built with no arguments and not shared with any other case.
                    AnalyticsMapper analyticsMapper = new AnalyticsMapper();
                    LegendLayoutProvider legendLayoutProvider = new LegendLayoutProvider(resources, units, textWidthMeasurer, calbevexLabelMeasurer, analyticsMapper);
                    CalbevexPaints paints2 = activityRetainedCImpl.createRepository();
                    LabelPaints labelPaints = new LabelPaints(paints2);
                    CalbevexPaints paints3 = activityRetainedCImpl.createRepository();
                    ResourceProvider calbevexResourceProvider = singletonCImpl.resourceManagerProvider.get();
                    ChartPaints chartPaints = new ChartPaints(calbevexResourceProvider, paints3);
                    // Callers receive this through mapDataProvider, cast to ForecastMapper.
                    return (T) new LansavelMidaTraFactory(legendLayoutProvider, labelPaints, chartPaints);
                }

                // Reached only if a SwitchingProvider is made with an id outside 0 to 8, which the
                // constructor never does.
                default: throw new AssertionError(id);
            }
        }
    }
}
