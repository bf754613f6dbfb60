package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.p_2;
import androidx.compose.ui.platform.w_2;
import androidx.preference.PreferenceManager;
import androidx.work.WorkerParameters;

import app.windy.core.app.AppStoreName;

import analytics.AnalyticsManager;
import analyticsstore.AnalyticsStore;
import analyticssystem.AnalyticsSystem;
import amplitudeclient.AmplitudeAnalyticsClient;
import api.ApiFactory;
import api.ApiTypeProvider;
import appanalytics.AppAnalyticsManager;
import app.config.AppConfigDataStore;
import appconfig.AppConfigSerializer;
import appconfigapi.AppConfigRemoteSource;
import appconfigmapping.AppConfigMapper;
import app.config2.AppConfigRepository;
import appcontext.ApplicationHolder;
import app.info.AppInfo;
import app.windy.analytics.AppsFlyerUidProvider;
import appsflyerclient.AppsflyerAnalyticsClient;
import attribution.AttributionReporter;
import attribution.AttributionState;
import auth.AuthProvider;
import authapi.AuthApi;
import authmapping.AuthMappers;
import authmapping.ProfileMapper;
import authmapping.SessionMapper;
import authmapping.TokenMapper;
import authmapping.UserMapper;
import authrepo.AuthRepository;
import authstore.AuthStore;
import app.billing4.BillingManager;
import bitmapcache.BitmapCache;
import bitmaps.MapBitmapDescriptorFactory;
import bitmaps.MapStyleOptionsFactory;
import app.json.UniversalCacheFactoryImpl;
import app.cache.CacheConfigFactory;
import cacheconfig.CacheConfigProvider;
import cachemanager.CacheManager;
import cachereader.CacheReader;
import cachestore.CacheStore;
import cachewriter.CacheWriter;
import chat.ChatRepository;
import chat.PlaceChatSource;
import chatapi.ChatApi;
import chatsocket.ChatSocket;
import chatstore.ChatStore;
import checks.NullChecks;
import md.AppInfoProvider;
import clients.ClientProvider;
import clientsimpl.AppClientProvider;
import collections.MapUtils;
import contextholder.ContextHolder;
import contexts.AppContext;
import conversion.ChatService;
import converter.Converter;
import app.converters.MapLayerConverter;
import app.converters.SpotTypeConverter;
import app.converters.StoreNameConverter;
import currency.locale.CurrencyLocaleMap;
import datastore.DataStoreFactory;
import dates.DateMapper;
import dateformat.DateFormatter;
import weatherstation.FeedProvider;
import app.debug.log.DebugLogger;
import app.debug.DebugDataStore;
import debugimpl.DebugLoggerImpl;
import deeplinkparser.DeepLinkParser;
import deeplink.DeepLinkReceiver;
import deeplinks.DeepLinkRouter;
import descriptions.DescriptionMapper;
import app.device.DeviceIdProvider;
import callbacks.ErrorHandler;
import errorsimpl.DefaultErrorHandler;
import execution.ExecutionContext;
import facebookclient.FacebookAnalyticsClient;
import feed.FeedRepository;
import feedapi.FeedApi;
import feedapi.FeedClient;
import firebaseclient.FirebaseAnalyticsClient;
import fronts2.FrontRenderer;
import geo.GeoConverter;
import app.geo.GeoCellGrid;
import gms.GmsHelper;
import app.text.ListFormatter;
import app.text.SmsEncoder;
import impl.AppInfoProviderImpl;
import impl.AppSessionOwner;
import app.windy.startup.NormalModeProvider;
import inject.Provider;
import internalanalytics.InternalAnalyticsClient;
import milavio.PrinotroPathBuilder;
import keys.KeyMapper;
import location.LastKnownLocationStorage;
import lastlocation.LocationRepository;
import launches.LaunchCounter;
import location.FusedLocationClientProvider;
import locationanalytics.LocationAnalytics;
import fa.LocationManagerImp;
import locationpriority.LocationPriorityMapper;
import app.location.LocationUpdatesProvider;
import mapinit.MapInitializer;
import maploader.MapRendererLoader;
import mapping.AnalyticsMapper;
import app.map.provider.MapProviders;
import mapprovidersimpl.MapProvidersImpl;
import mapquality.MapQualityMapper;
import app.windy.cache.CacheCleaner;
import maprepos.RemoteConfigRepository;
import maprepos.TripApi;
import maprepos.TripStore;
import app.windy.mapsettings.MapSettingsDataStore;
import app.windy.mapsettings.MapSettingsMapper;
import app.windy.mapsettings.SharedPrefsHolder;
import memory.LowMemoryController;
import alnevia.CalbevexSettingsDataStore;
import modules.AuthStoreModule;
import modules.DataModule;
import modules.MapModule;
import modules.StorageModule;
import names.NameMapper;
import apibase.ApiProvider;
import overlayimpl.DefaultOverlayIconFactory;
import me.OverlayIconFactory;
import places.MapPlaceProvider;
import beldeno.LaunchCountProvider;
import beldeno.BeldeNoManager;
import popupdata.PopupPreferences;
import popupdata.PopupSettings;
import popupimpl.DefaultPopupListener;
import popuplistener.PopupListener;
import popupmapping.PopupNoteMapper;
import pd.BeldeNoRepository;
import pd.ShownBeldeNoRepository;
import datasource.MapDataSource;
import datasource.MapItemPredicate;
import prefstore.PreferencesStore;
import billing.ProductFlowSource;
import app.products.ProductsController;
import app.products.ProductsFactory;
import productsclient.ProductsClient;
import selverel.TileInterceptor;
import app.billing.store.ProductsConfigDataStore;
import productsconfigapi.ProductsConfigRemoteSource;
import z6.ProductsConfigRepository;
import productsimpl.DefaultProductsFactory;
import productsstore.ProductsStore;
import props.DelegatedProperty;
import providers.ProviderWrapper;
import providers.SingletonProvider;
import purchases.ProductDetailsStateHolder;
import purchases.PurchaseCoordinator;
import purchases.PurchaseRepository;
import purchasestate.PurchaseStateSource;
import app.quality.QualityManagerHolder;
import supportedregions.SupportedRegionsRepository;
import app.regions.RegionsRepository;
import billing2.RegisteredPurchaseDataSource;
import billing2.RegisteredPurchaseRepository;
import registeredstore.RegisteredPurchaseDataStore;
import app.windy.resources.ResourceProvider;
import scopes.FeedModule;
import session.SessionOwner;
import sessioncontext.AppContextProvider;
import storage.ChatProvider;
import app.storage.Storage;
import app.database.RoomRepositoryProvider;
import strings.StringUtils;
import styleloading.StyleLoader;
import styles.StyleDataSource;
import styles.StylePreloader;
import analytics3.SystemsMap;
import timeperiods.TripUseCase;
import n6.TrafficPurchaseEventFactory;
import n6.UnsentTrafficEventsProcessor;
import b6.LocalTrafficRepository;
import b6.RemoteUnsentTrafficEventRepository;
import tuples.KeyValue;
import units.TimeUnits;
import unitsadapter.UnitsAdapter;
import unitsettings.UnitsFormatter;
import units.UnitsManager;
import appupdate.AppUpdateManager;
import updateclient.UpdateClient;
import app.user.UserInteractor;
import app.user.store.UserDataStore;
import userid.DefaultUserIdProvider;
import userstorage.UserStorage;
import valuemapping.ValueMapper;
import app.windy.repository.WeatherRepository;
import weatherimpl.DefaultWeatherRepository;
import app.weather.models.WeatherModelMapper;
import workers.ChildWorkerFactory;
import workers.WorkerFactory;
import workers.WorkerModule;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.u_2;

import wind.hub.App;
import wind.hub.ui.sync.SyncRegionsWorker;

public final class AppComponent extends ServiceComponentBase {
  public final AppComponent self;
  public final p_2 androidAppCompat;
  public final AnalyticsMapper scopeHolder;
  public final FeedModule appConfig;
  public final ApplicationHolder appModule;
  public final GmsHelper analyticsModule;
  public final GeoConverter networkModule;
  public final p_2 activityHolder;
  public final TimeUnits dataStoreModule;

  public Provider<AppInfo> sessionProvider;

  public Provider<DataStoreFactory> dataStoreProvider;

  public Provider<DefaultUserIdProvider> userIdProvider;

  public Provider<UserDataStore> userDataStoreProvider;

  public Provider<AppInfoProvider> clientProvider;

  public Provider<ErrorHandler> debugProvider;

  public Provider<QualityManagerHolder> storeProvider;

  public Provider<DebugLogger> preferencesProvider;

  public Provider<DebugDataStore> debugDataStoreProvider;

  public Provider<ApiTypeProvider> httpClientProvider;

  public Provider<ApiFactory> apiProvider;

  public Provider<Gson> gsonProvider;

  public Provider<SupportedRegionsRepository> workerFactoryProvider;

  public Provider<Object> workerMapProvider;

  public Provider<LowMemoryController> regionsProvider;

  public Provider<WeatherRepository> workerRepositoryProvider;

  public Provider<UserStorage> syncRepositoryProvider;

  public Provider<ProductsFactory> weatherApiProvider;

  public Provider<u_2> jobProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<CoroutineScope> coroutineScopeProvider;

  public Provider<ProductsController> billingApiProvider;

  public Provider<ProductDetailsStateHolder> billingRepositoryProvider;

  public Provider<PurchaseCoordinator> billingStoreProvider;

  public Provider<WeatherModelMapper> weatherModelProvider;

  public Provider<SharedPrefsHolder> hdSettingsProvider;

  public Provider<MapSettingsDataStore> mapSettingsProvider;

  public Provider<PurchaseRepository> billingClientProvider;

  public Provider<RegisteredPurchaseDataSource> purchaseProvider;

  public Provider<RegisteredPurchaseRepository> purchaseClientProvider;

  public Provider<UserInteractor> userRepositoryProvider;

  public Provider<ResourceProvider> resourceManagerProvider;

  public Provider<AttributionState> mapProvider;

  public Provider<AnalyticsStore> analyticsProvider;

  public Provider<ClientProvider> sharedClientProvider;

  public Provider<SystemsMap> mapRepositoryProvider;

  public Provider<TrafficPurchaseEventFactory> mapDataProvider;

  public Provider<LocalTrafficRepository> mapMapperProvider;

  public Provider<AnalyticsManager> mapSettingsStoreProvider;

  public Provider<MapDataSource> settingsProvider;

  public Provider<MapItemPredicate> settingsStoreProvider;

  public Provider<PopupListener> settingsFactoryProvider;

  public Provider<LaunchCountProvider> settingsUseCaseProvider;

  public Provider<BeldeNoManager> settingsRepositoryProvider;

  public Provider<AppAnalyticsManager> appAnalyticsProvider;

  public Provider<u_2> ioJobProvider;

  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  public Provider<CoroutineScope> ioScopeProvider;

  public Provider<CurrencyLocaleMap> profileProvider;

  public Provider<StyleDataSource> searchProvider;

  public Provider<StylePreloader> searchRepositoryProvider;

  public Provider<SessionOwner> regionsApiProvider;

  public Provider<AppUpdateManager> geoProvider;

  public Provider<DeepLinkRouter> geoRepositoryProvider;

  public Provider<Converter> mapperProvider;

  public Provider<UnitsManager> cacheProvider;

  public Provider<u_2> mainJobProvider;

  public Provider<CoroutineDispatcher> mainDispatcherProvider;

  public Provider<CoroutineScope> mainScopeProvider;

  public Provider<OverlayIconFactory> retrofitProvider;

  public Provider<MapBitmapDescriptorFactory> interceptorProvider;

  public Provider<CalbevexSettingsDataStore> notificationProvider;

  public Provider<ProductsClient> promoProvider;

  public Provider<MapInitializer> promoStoreProvider;

  public Provider<ProductFlowSource> pushProvider;

  public Provider<CacheConfigFactory> locationProvider;

  public Provider<AppConfigDataStore> appConfigStoreProvider;

  public Provider<AppConfigRepository> configSyncProvider;

  public Provider<ProductsConfigDataStore> routeProvider;

  public Provider<ProductsConfigRepository> routeRepositoryProvider;

  public Provider<ProductsStore> routeApiProvider;

  public Provider<CacheCleaner> tripProvider;

  public Provider<RemoteConfigRepository> tripRepositoryProvider;

  public Provider<TripStore> tripStoreProvider;

  public Provider<TripApi> tripApiProvider;

  public Provider<TripUseCase> tripUseCaseProvider;

  public Provider<FusedLocationClientProvider> adsProvider;

  public Provider<LocationUpdatesProvider> adsServiceProvider;

  public Provider<MapPlaceProvider> mapPlaceProvider;

  public Provider<MapProviders> remoteConfigProvider;

  public Provider<Storage> remoteConfigClientProvider;

  public Provider<ChatProvider> chatProvider;

  public Provider<ChatRepository> chatRepositoryProvider;

  public Provider<ChatStore> chatStoreProvider;

  public Provider<ChatApi> chatApiProvider;

  public Provider<ChatSocket> chatSocketProvider;

  public Provider<ChatService> chatServiceProvider;

  public Provider<FeedProvider> feedProvider;

  public Provider<FeedRepository> feedRepositoryProvider;

  public Provider<FeedApi> feedApiProvider;

  public Provider<CacheStore> cacheStoreProvider;

  public Provider<CacheManager> cacheManagerProvider;

  public Provider<CacheReader> cacheReaderProvider;

  public Provider<CacheWriter> cacheWriterProvider;

  public Provider<AuthProvider> authProvider;

  public Provider<AuthStore> authStoreProvider;

  public Provider<AuthApi> authApiProvider;

  public Provider<AuthRepository> authRepositoryProvider;

  /**
   * activityHolderParam and androidAppCompatParam share the type p_2, so swapping them at the call
   * site still compiles. Only androidAppCompat reaches MapModule.provideKeyMapper, in cases 27, 71
   * and 75.
   */
  @SuppressWarnings("unchecked")
  public AppComponent(
      p_2 activityHolderParam,
      ApplicationHolder appModuleParam,
      TimeUnits dataStoreModuleParam,
      GeoConverter networkModuleParam,
      FeedModule appConfigParam,
      GmsHelper analyticsModuleParam,
      AnalyticsMapper scopeHolderParam,
      p_2 androidAppCompatParam) {
    this.self = this;
    this.appModule = appModuleParam;
    this.scopeHolder = scopeHolderParam;
    this.appConfig = appConfigParam;
    this.androidAppCompat = androidAppCompatParam;
    this.dataStoreModule = dataStoreModuleParam;
    this.networkModule = networkModuleParam;
    this.activityHolder = activityHolderParam;
    this.analyticsModule = analyticsModuleParam;
    // Each id must name the case in ProviderFactory.get that builds this field's type. For
    // example, sessionProvider uses id 4, the AppInfo case. The order of these assignments does
    // not matter to ProviderFactory, because it reads the component's fields only inside get.
    this.sessionProvider = ListFormatter.create(this, 4);
    this.dataStoreProvider = ListFormatter.create(this, 6);
    this.userIdProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 7));
    this.userDataStoreProvider = ListFormatter.create(this, 5);
    this.clientProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 3));
    this.debugProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 11));
    this.storeProvider = ListFormatter.create(this, 10);
    this.preferencesProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 9));
    this.debugDataStoreProvider = ListFormatter.create(this, 12);
    this.httpClientProvider = ListFormatter.create(this, 8);
    this.apiProvider = ListFormatter.create(this, 2);
    this.gsonProvider = ListFormatter.create(this, 13);
    this.workerFactoryProvider = ListFormatter.create(this, 1);
    // Wrapped in a single-check provider unless it already caches its value
    Provider workerProvider = new ProviderFactory<>(this, 0);
    // workerMapProvider is a Provider<Object> because it goes only into the untyped worker map in
    // inject. The raw Provider type lets the ChildWorkerFactory from case 0 be stored there.
    this.workerMapProvider =
        !(workerProvider instanceof SingletonProvider) && !(workerProvider instanceof ProviderWrapper)
            ? new SingletonProvider<>(workerProvider)
            : workerProvider;
    this.regionsProvider = ListFormatter.create(this, 14);
    this.workerRepositoryProvider = ListFormatter.create(this, 18);
    this.syncRepositoryProvider = ListFormatter.create(this, 17);
    this.weatherApiProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 21));
    this.jobProvider = ListFormatter.create(this, 23);
    this.dispatcherProvider = ListFormatter.create(this, 24);
    this.coroutineScopeProvider = ListFormatter.create(this, 22);
    this.billingApiProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 20));
    this.billingRepositoryProvider = ListFormatter.create(this, 25);
    this.billingStoreProvider = ListFormatter.create(this, 19);
    this.weatherModelProvider = ListFormatter.create(this, 27);
    this.hdSettingsProvider = ListFormatter.create(this, 28);
    this.mapSettingsProvider = ListFormatter.create(this, 26);
    this.billingClientProvider = ListFormatter.create(this, 29);
    this.purchaseProvider = ListFormatter.create(this, 31);
    this.purchaseClientProvider = ListFormatter.create(this, 30);
    this.userRepositoryProvider = ListFormatter.create(this, 16);
    this.resourceManagerProvider = ListFormatter.create(this, 36);
    this.mapProvider = ListFormatter.create(this, 37);
    this.analyticsProvider = ListFormatter.create(this, 38);
    this.sharedClientProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 35));
    this.mapRepositoryProvider = ListFormatter.create(this, 34);
    this.mapDataProvider = ListFormatter.create(this, 39);
    this.mapMapperProvider = ListFormatter.create(this, 40);
    this.mapSettingsStoreProvider = ListFormatter.create(this, 33);
    this.settingsProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 42));
    this.settingsStoreProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 43));
    this.settingsFactoryProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 44));
    this.settingsUseCaseProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 45));
    this.settingsRepositoryProvider = ListFormatter.create(this, 41);
    this.appAnalyticsProvider = ListFormatter.create(this, 32);
    this.ioJobProvider = ListFormatter.create(this, 48);
    this.ioDispatcherProvider = ListFormatter.create(this, 49);
    this.ioScopeProvider = ListFormatter.create(this, 47);
    this.profileProvider = ListFormatter.create(this, 46);
    this.searchProvider = ListFormatter.create(this, 51);
    this.searchRepositoryProvider = ListFormatter.create(this, 50);
    this.regionsApiProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 15));
    this.geoProvider = ListFormatter.create(this, 52);
    this.geoRepositoryProvider = ListFormatter.create(this, 53);
    this.mapperProvider = ListFormatter.create(this, 55);
    this.cacheProvider = ListFormatter.create(this, 54);
    this.mainJobProvider = ListFormatter.create(this, 57);
    this.mainDispatcherProvider = ListFormatter.create(this, 58);
    this.mainScopeProvider = ListFormatter.create(this, 56);
    this.retrofitProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 60));
    this.interceptorProvider = ListFormatter.create(this, 59);
    this.notificationProvider = ListFormatter.create(this, 61);
    this.promoProvider = ListFormatter.create(this, 62);
    this.promoStoreProvider = ListFormatter.create(this, 63);
    this.pushProvider = ListFormatter.create(this, 64);
    this.locationProvider = ListFormatter.create(this, 66);
    this.appConfigStoreProvider = ListFormatter.create(this, 67);
    this.configSyncProvider = ListFormatter.create(this, 65);
    this.routeProvider = ListFormatter.create(this, 69);
    this.routeRepositoryProvider = ListFormatter.create(this, 68);
    this.routeApiProvider = ListFormatter.create(this, 70);
    this.tripProvider = ListFormatter.create(this, 71);
    this.tripRepositoryProvider = ListFormatter.create(this, 72);
    this.tripStoreProvider = ListFormatter.create(this, 73);
    this.tripApiProvider = ListFormatter.create(this, 74);
    this.tripUseCaseProvider = ListFormatter.create(this, 75);
    this.adsProvider = ListFormatter.create(this, 77);
    this.adsServiceProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 76));
    this.mapPlaceProvider = ListFormatter.create(this, 79);
    this.remoteConfigProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 82));
    this.remoteConfigClientProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 81));
    this.chatProvider = ListFormatter.create(this, 80);
    this.chatRepositoryProvider = ListFormatter.create(this, 78);
    this.chatStoreProvider = ListFormatter.create(this, 83);
    this.chatApiProvider = ListFormatter.create(this, 84);
    this.chatSocketProvider = ListFormatter.create(this, 85);
    this.chatServiceProvider = ProviderWrapper.wrap(new ProviderFactory<>(this, 86));
    this.feedProvider = ListFormatter.create(this, 87);
    this.feedRepositoryProvider = ListFormatter.create(this, 88);
    this.feedApiProvider = ListFormatter.create(this, 89);
    this.cacheStoreProvider = ListFormatter.create(this, 92);
    this.cacheManagerProvider = ListFormatter.create(this, 93);
    this.cacheReaderProvider = ListFormatter.create(this, 91);
    this.cacheWriterProvider = ListFormatter.create(this, 90);
    this.authProvider = ListFormatter.create(this, 94);
    this.authStoreProvider = ListFormatter.create(this, 95);
    this.authApiProvider = ListFormatter.create(this, 96);
    this.authRepositoryProvider = ListFormatter.create(this, 97);
  }

  /**
   * Like the other static helpers, this builds a new object per call rather than going through a
   * provider. Case 78 combines it with provideDataHelper to build ChatRepository.
   */
  public static PlaceChatSource provideBillingHelper(AppComponent component) {
    return new PlaceChatSource(component.mapPlaceProvider.get());
  }

  /**
   * This ContextHolder wraps the ChatProvider from provider 80. Case 74 builds a separate
   * ContextHolder around an SmsEncoder.
   */
  public static ContextHolder provideDataHelper(AppComponent component) {
    return new ContextHolder(component.chatProvider.get());
  }

  /**
   * A new AppContext is made on each call. The MapInitializer comes from provider 63, whose scope
   * runs on the main dispatcher.
   */
  public static MapStyleOptionsFactory provideQueryHelper(AppComponent component) {
    return new MapStyleOptionsFactory(new AppContext(), component.promoStoreProvider.get());
  }

  /**
   * The SpotTypeConverter is new on each call, so every FeedClient built here has its own.
   */
  public static FeedClient provideLocationHelper(AppComponent component) {
    SpotTypeConverter converter = new SpotTypeConverter();
    return new FeedClient(converter);
  }

  /**
   * Each call builds fresh mappers. AuthMappers takes its seven arguments by position. TokenMapper
   * fills the first and last slots and UserMapper the second and sixth, each slot with its own
   * instance.
   */
  public static AuthMappers provideAuthHelper(AppComponent component) {
    return new AuthMappers(
        new TokenMapper(),
        new UserMapper(),
        new ProfileMapper(),
        new SessionMapper(),
        new DateMapper(new DateFormatter()),
        new UserMapper(),
        new TokenMapper());
  }

  /**
   * Fills App's fields from this component. It must run after construction and before App uses
   * workerFactory, lowMemoryController or sessionOwner.
   */
  @Override
  public final void inject(App app) {
    // The key is a plain string equal to SyncRegionsWorker's fully qualified name. Renaming or
    // moving that class does not update it.
    Map map = Collections.singletonMap("wind.hub.ui.sync.SyncRegionsWorker", workerMapProvider);
    app.workerFactory = new WorkerFactory(map);
    app.lowMemoryController = regionsProvider.get();
    // Asking for the SessionOwner here builds AppSessionOwner (id 15) and its whole graph at
    // injection time. That includes the user interactor, app analytics with its five analytics
    // clients, the currency map, the style preloader and the shared scope from provider 22.
    app.sessionOwner = regionsApiProvider.get();
  }

  /**
   * This is the shared immutable empty set, so callers cannot add to it.
   */
  @Override
  public final Set<Boolean> getEmptyFlags() {
    return Collections.emptySet();
  }

  @Override
  public final ServiceComponentBuilder createComponent() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * This method is not behind a provider, so every call returns a new UniversalCacheFactoryImpl.
   * Cases 65, 68, 71, 73, 74, 75, 79, 85, 87, 88, 96 and 97 each get their own instance, built
   * from whatever the LowMemoryController and CacheConfigFactory providers return. The context is
   * checked for null before use.
   */
  public final UniversalCacheFactoryImpl createLocalStore() {
    Context context = appModule.context;
    NullChecks.requireNonNull(context);
    LowMemoryController lowMemoryController = regionsProvider.get();
    CacheConfigFactory cacheConfigFactory = locationProvider.get();
    return new UniversalCacheFactoryImpl(context, lowMemoryController, cacheConfigFactory);
  }

  public static final class ProviderFactory<T> implements Provider<T> {
    public final AppComponent component;

    public final int id;

    public ProviderFactory(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * Builds the object for this id each time it is called; whether the object is reused depends
     * on how the constructor wrapped this factory. The result is cast to T without a check, so the
     * class a case returns must be assignable to the type of the field holding the provider. A
     * mismatch is not reported here; it shows up as a ClassCastException where the caller assigns
     * the value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      AppComponent component = this.component;
      int id = this.id;
      // Cases get their dependencies from other providers of the same component, so the id graph
      // must stay acyclic. A case that reaches its own id again, directly or through other
      // providers, recurses until the stack overflows.
      switch (id) {
        case 0:
          // workerFactoryProvider.get() runs inside createWorker. So the
          // SupportedRegionsRepository is looked up each time a SyncRegionsWorker is created, not
          // when this factory is built.
          return (T) new ChildWorkerFactory() {
            @Override
            public SyncRegionsWorker createWorker(Context context, WorkerParameters params) {
              return new SyncRegionsWorker(
                  context, params, ProviderFactory.this.component.workerFactoryProvider.get());
            }
          };

        case 1:
          {
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            Gson gson = component.gsonProvider.get();
            // A new RegionsRepository is made for each SupportedRegionsRepository. Only the Gson
            // instance comes from a provider (13).
            RegionsRepository regionsRepository = new RegionsRepository(context, gson);
            return (T) new SupportedRegionsRepository(api, debug, regionsRepository);
          }

        case 2:
          {
            AppInfoProvider appInfoProvider = component.clientProvider.get();
            ApiTypeProvider apiTypeProvider = component.httpClientProvider.get();
            StoreNameConverter storeNameConverter = new StoreNameConverter();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ApiFactory(appInfoProvider, apiTypeProvider, storeNameConverter, debug);
          }

        case 3:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            // AppInfo (4) and UserDataStore (5) come from their own providers. UserDataStore in
            // turn needs DataStoreFactory (6) and DeviceIdProvider (7).
            AppInfo appInfo = component.sessionProvider.get();
            UserDataStore userDataStore = component.userDataStoreProvider.get();
            return (T) new AppInfoProviderImpl(context, appInfo, userDataStore);
          }

        case 4:
          {
            // The store is picked from the build flavor name
            AppStoreName name;
            // "Play" is tested before "Hui", so a name containing both gives GooglePlay. With the
            // literal "mapboxPlay" the first test matches and AppInfo carries GooglePlay. A name
            // containing neither throws IllegalStateException on the first get of sessionProvider.
            if (StringUtils.contains("mapboxPlay", "Play")) {
              name = AppStoreName.GooglePlay;
            } else {
              if (!StringUtils.contains("mapboxPlay", "Hui")) {
                String message = "Unknown flavor: ".concat("mapboxPlay");
                throw new IllegalStateException(message);
              }
              name = AppStoreName.AppGallery;
            }
            return (T) new AppInfo(name);
          }

        case 5:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            DefaultUserIdProvider userIdProvider = component.userIdProvider.get();
            // Slot 0 of delegatedProperties goes with the userDataStore delegate. Each case that
            // opens a preferences store pairs a fixed slot with its own field: 5 with debug, 8
            // with map settings, 7 with purchases, 4 with calbevex and 2 with app config. Keep
            // each pair together when editing.
            DelegatedProperty<Object> property = DataStoreFactory.delegatedProperties[0];
            Context context = dataStoreFactory.context;
            PreferencesStore store =
                (PreferencesStore) dataStoreFactory.userDataStore.getValue(context, property);
            return (T) new UserDataStore(store, userIdProvider);
          }

        case 6:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new DataStoreFactory(context);
          }

        case 7:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new DeviceIdProvider(context);
          }

        case 8:
          {
            DebugLogger debug = component.preferencesProvider.get();
            DebugDataStore debugDataStore = component.debugDataStoreProvider.get();
            debug.isDebugBuild();
            debug.isLoggingEnabled();
            return (T) new NormalModeProvider();
          }

        case 9:
          {
            // DebugLogger (9) depends on QualityManagerHolder (10), which depends on ErrorHandler
            // (11). Nearly every other case takes a DebugLogger, so cases 10 and 11 must not reach
            // any of those cases.
            QualityManagerHolder qualityManagerHolder = component.storeProvider.get();
            return (T) new DebugLoggerImpl(qualityManagerHolder);
          }

        case 10:
          {
            ErrorHandler errorHandler = component.debugProvider.get();
            return (T) new QualityManagerHolder(errorHandler);
          }

        case 11:
          return (T) new DefaultErrorHandler();

        case 12:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            DefaultUserIdProvider userIdProvider = component.userIdProvider.get();
            DelegatedProperty<Object> property = DataStoreFactory.delegatedProperties[5];
            Context context = dataStoreFactory.context;
            PreferencesStore store =
                (PreferencesStore) dataStoreFactory.debugDataStore.getValue(context, property);
            return (T) new DebugDataStore(store, userIdProvider);
          }

        case 13:
          {
            GsonBuilder builder = new GsonBuilder();
            builder.j = true;
            return (T) builder.create();
          }

        case 14:
          return (T) new LowMemoryController();

        case 15:
          {
            UserInteractor userInteractor = component.userRepositoryProvider.get();
            AppAnalyticsManager analyticsManager = component.appAnalyticsProvider.get();
            CurrencyLocaleMap currencyLocaleMap = component.profileProvider.get();
            StylePreloader stylePreloader = component.searchRepositoryProvider.get();
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            AppContextProvider contextProvider = new AppContextProvider(context);
            CoroutineScope scope = component.coroutineScopeProvider.get();
            return (T) new AppSessionOwner(
                userInteractor, analyticsManager, currencyLocaleMap, stylePreloader, contextProvider, scope);
          }

        case 16:
          {
            UserStorage userStorage = component.syncRepositoryProvider.get();
            PurchaseCoordinator purchaseCoordinator = component.billingStoreProvider.get();
            MapSettingsDataStore mapSettingsDataStore = component.mapSettingsProvider.get();
            PurchaseRepository purchaseRepository = component.billingClientProvider.get();
            RegisteredPurchaseRepository registeredPurchaseRepository =
                component.purchaseClientProvider.get();
            PurchaseStateSource purchaseStateSource =
                new PurchaseStateSource(purchaseRepository, registeredPurchaseRepository);
            // This scope is built inside the case from w_2.g() plus Dispatchers.getIO(). It is
            // separate from the scope that provider 22 hands out, and a new one is made on each
            // get.
            CoroutineScope scope = FeedModule.createScope(w_2.g().plus(Dispatchers.getIO()));
            return (T) new UserInteractor(
                userStorage, purchaseCoordinator, mapSettingsDataStore, purchaseStateSource, scope);
          }

        case 17:
          {
            WeatherRepository weatherRepository = component.workerRepositoryProvider.get();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new UserStorage(weatherRepository, api, debug);
          }

        case 18:
          {
            DebugLogger debug = component.preferencesProvider.get();
            DebugDataStore debugDataStore = component.debugDataStoreProvider.get();
            UserDataStore userDataStore = component.userDataStoreProvider.get();
            debug.isDebugBuild();
            debug.isLoggingEnabled();
            return (T) new DefaultWeatherRepository(userDataStore);
          }

        case 19:
          {
            ProductsController productsController = component.billingApiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            ProductDetailsStateHolder productDetails = component.billingRepositoryProvider.get();
            return (T) new PurchaseCoordinator(productsController, debug, productDetails);
          }

        case 20:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            ProductsFactory productsFactory = component.weatherApiProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new BillingManager(context, productsFactory, scope, debug);
          }

        case 21:
          return (T) new DefaultProductsFactory();

        case 22:
          {
            ExecutionContext job = component.jobProvider.get();
            CoroutineDispatcher dispatcher = component.dispatcherProvider.get();
            // This is the shared scope, taken by cases 15, 20, 32, 50, 68 and 84. Its job comes
            // from provider 23 and its dispatcher from provider 24, which is Dispatchers.getIO().
            return (T) FeedModule.createScope(job.plus(dispatcher));
          }

        case 23:
          return (T) w_2.g();

        case 24:
          {
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            NullChecks.requireNonNull(dispatcher);
            return (T) dispatcher;
          }

        case 25:
          return (T) new ProductDetailsStateHolder();

        case 26:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            MapSettingsMapper mapSettingsMapper = new MapSettingsMapper();
            WeatherModelMapper weatherModelMapper = component.weatherModelProvider.get();
            SharedPrefsHolder hdSettings = component.hdSettingsProvider.get();
            DelegatedProperty<Object> property = DataStoreFactory.delegatedProperties[8];
            Context context = dataStoreFactory.context;
            PreferencesStore store =
                (PreferencesStore) dataStoreFactory.mapSettingsDataStore.getValue(context, property);
            return (T) new MapSettingsDataStore(store, weatherModelMapper, mapSettingsMapper, hdSettings);
          }

        case 27:
          {
            KeyMapper keyMapper = MapModule.provideKeyMapper(component.androidAppCompat);
            NameMapper nameMapper = new NameMapper();
            DescriptionMapper descriptionMapper = new DescriptionMapper();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new WeatherModelMapper(keyMapper, nameMapper, descriptionMapper, debug);
          }

        case 28:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            // getDefaultSharedPreferences opens the app's default preferences file. UnitsManager
            // reads the same file in case 54, so keys written through either one share a single
            // namespace.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return (T) new SharedPrefsHolder(sharedPreferences);
          }

        case 29:
          {
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new PurchaseRepository(api, debug);
          }

        case 30:
          {
            RegisteredPurchaseDataSource dataSource = component.purchaseProvider.get();
            return (T) new RegisteredPurchaseRepository(dataSource);
          }

        case 31:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            DelegatedProperty<Object> property = DataStoreFactory.delegatedProperties[7];
            Context context = dataStoreFactory.context;
            PreferencesStore store =
                (PreferencesStore) dataStoreFactory.purchasesDataStore.getValue(context, property);
            return (T) new RegisteredPurchaseDataStore(store);
          }

        case 32:
          {
            AnalyticsManager analyticsManager = component.mapSettingsStoreProvider.get();
            WeatherModelMapper weatherModelMapper = component.weatherModelProvider.get();
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            ClientProvider clientProvider = component.sharedClientProvider.get();
            AppsFlyerUidProvider appsFlyerUidProvider = new AppsFlyerUidProvider(context, clientProvider);
            AttributionState attributionState = component.mapProvider.get();
            UserDataStore userDataStore = component.userDataStoreProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            BeldeNoManager beldeNoManager = component.settingsRepositoryProvider.get();
            return (T) new AppAnalyticsManager(
                analyticsManager,
                weatherModelMapper,
                appsFlyerUidProvider,
                attributionState,
                userDataStore,
                scope,
                beldeNoManager);
          }

        case 33:
          {
            // The five-client map comes from provider 34. Remote and local unsent traffic
            // repositories feed the processor, so this manager needs both the API factory and the
            // context.
            SystemsMap systemsMap = component.mapRepositoryProvider.get();
            TrafficPurchaseEventFactory eventFactory = component.mapDataProvider.get();
            AnalyticsMapper analyticsMapper = new AnalyticsMapper();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            RemoteUnsentTrafficEventRepository remoteRepository =
                new RemoteUnsentTrafficEventRepository(api, debug);
            LocalTrafficRepository localRepository = component.mapMapperProvider.get();
            // This reads provider 39 a second time. eventFactory and purchaseEventFactory are one
            // object only if that provider reuses its value.
            TrafficPurchaseEventFactory purchaseEventFactory = component.mapDataProvider.get();
            ProductDetailsStateHolder productDetails = component.billingRepositoryProvider.get();
            UnsentTrafficEventsProcessor processor =
                new UnsentTrafficEventsProcessor(
                    remoteRepository, localRepository, purchaseEventFactory, productDetails);
            return (T) new AnalyticsManager(systemsMap, eventFactory, analyticsMapper, processor);
          }

        case 34:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            ClientProvider clientProvider = component.sharedClientProvider.get();
            InternalAnalyticsClient internalClient = new InternalAnalyticsClient(clientProvider);
            AppsflyerAnalyticsClient appsflyerClient = new AppsflyerAnalyticsClient(context, clientProvider);
            AmplitudeAnalyticsClient amplitudeClient = new AmplitudeAnalyticsClient(clientProvider);
            FacebookAnalyticsClient facebookClient = new FacebookAnalyticsClient(clientProvider);
            FirebaseAnalyticsClient firebaseClient = new FirebaseAnalyticsClient(clientProvider);
            // There are five analytics systems, each built around the ClientProvider from provider
            // 35. Adding a system means growing the array as well as adding an entry.
            KeyValue[] entries = new KeyValue[5];
            entries[0] = new KeyValue<>(AnalyticsSystem.Windy, internalClient);
            entries[1] = new KeyValue<>(AnalyticsSystem.Appsflyer, appsflyerClient);
            entries[2] = new KeyValue<>(AnalyticsSystem.Amplitude, amplitudeClient);
            entries[3] = new KeyValue<>(AnalyticsSystem.Facebook, facebookClient);
            entries[4] = new KeyValue<>(AnalyticsSystem.Firebase, firebaseClient);
            Map map = MapUtils.mapOf(entries);
            return (T) new SystemsMap(map);
          }

        case 35:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            ResourceProvider resourceProvider = component.resourceManagerProvider.get();
            AttributionState attributionState = component.mapProvider.get();
            DebugLogger attributionDebug = component.preferencesProvider.get();
            AttributionReporter attributionReporter =
                new AttributionReporter(attributionState, attributionDebug);
            AnalyticsStore analyticsStore = component.analyticsProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            // The cast requires appModule.context to be the Application object itself. Any other
            // Context here throws ClassCastException on the first get.
            Application application = (Application) context;
            return (T) new AppClientProvider(
                application, resourceProvider, attributionReporter, debug, analyticsStore);
          }

        case 36:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new ResourceProvider(context);
          }

        case 37:
          return (T) new AttributionState();

        case 38:
          {
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new AnalyticsStore(api, debug);
          }

        case 39:
          return (T) new TrafficPurchaseEventFactory();

        case 40:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new LocalTrafficRepository(context);
          }

        case 41:
          {
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            // Provider 42 returns PopupPreferences and provider 43 returns PopupSettings. These
            // assignments throw ClassCastException unless those classes are a MapDataSource and a
            // MapItemPredicate.
            MapDataSource mapDataSource = component.settingsProvider.get();
            PopupNoteMapper popupNoteMapper = new PopupNoteMapper();
            AppInfo appInfo = component.sessionProvider.get();
            BeldeNoRepository beldeNoRepository =
                new BeldeNoRepository(api, debug, mapDataSource, popupNoteMapper, appInfo);
            MapItemPredicate mapItemPredicate = component.settingsStoreProvider.get();
            ShownBeldeNoRepository shownBeldeNoRepository =
                new ShownBeldeNoRepository(mapItemPredicate);
            PopupListener popupListener = component.settingsFactoryProvider.get();
            LaunchCountProvider launchCountProvider = component.settingsUseCaseProvider.get();
            return (T) new BeldeNoManager(
                beldeNoRepository, shownBeldeNoRepository, popupListener, launchCountProvider);
          }

        case 42:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new PopupPreferences(context);
          }

        case 43:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new PopupSettings(context);
          }

        case 44:
          return (T) new DefaultPopupListener();

        case 45:
          {
            UserDataStore userDataStore = component.userDataStoreProvider.get();
            return (T) new LaunchCounter(userDataStore);
          }

        case 46:
          {
            CoroutineScope scope = component.ioScopeProvider.get();
            return (T) new CurrencyLocaleMap(scope);
          }

        case 47:
          {
            ExecutionContext job = component.ioJobProvider.get();
            CoroutineDispatcher dispatcher = component.ioDispatcherProvider.get();
            // Provider 49 supplies Dispatchers.getDefault(). So this scope, used by
            // CurrencyLocaleMap in case 46, runs on the default pool even though its fields carry
            // io names.
            return (T) FeedModule.createScope(job.plus(dispatcher));
          }

        case 48:
          return (T) w_2.g();

        case 49:
          {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            NullChecks.requireNonNull(dispatcher);
            return (T) dispatcher;
          }

        case 50:
          {
            StyleDataSource styleDataSource = component.searchProvider.get();
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            ResourceProvider resourceProvider = component.resourceManagerProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            StyleLoader styleLoader = new StyleLoader(context, resourceProvider, debug);
            CoroutineScope scope = component.coroutineScopeProvider.get();
            return (T) new StylePreloader(styleDataSource, styleLoader, scope);
          }

        case 51:
          return (T) new StyleDataSource();

        case 52:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            UpdateClient updateClient = new UpdateClient(context);
            return (T) new AppUpdateManager(updateClient);
          }

        case 53:
          {
            ClientProvider clientProvider = component.sharedClientProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            DeepLinkReceiver deepLinkReceiver = new DeepLinkReceiver(clientProvider, debug);
            DeepLinkParser deepLinkParser = new DeepLinkParser();
            return (T) new DeepLinkRouter(deepLinkReceiver, deepLinkParser);
          }

        case 54:
          {
            ResourceProvider resourceProvider = component.resourceManagerProvider.get();
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            // mapperProvider is typed Converter and case 55 returns a Converter. It is read here
            // as a ValueMapper.
            ValueMapper mapper = component.mapperProvider.get();
            // This is the same default preferences file that SharedPrefsHolder wraps in case 28.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return (T) new UnitsManager(resourceProvider, sharedPreferences, mapper);
          }

        case 55:
          return (T) new Converter();

        case 56:
          {
            ExecutionContext job = component.mainJobProvider.get();
            CoroutineDispatcher dispatcher = component.mainDispatcherProvider.get();
            // The dispatcher from provider 58 is Dispatchers.getMain(). MapInitializer in case 63
            // is the only shown consumer of this scope.
            return (T) FeedModule.createScope(job.plus(dispatcher));
          }

        case 57:
          return (T) w_2.g();

        case 58:
          {
            MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
            NullChecks.requireNonNull(dispatcher);
            return (T) dispatcher;
          }

        case 59:
          {
            OverlayIconFactory overlayIconFactory = component.retrofitProvider.get();
            return (T) new MapBitmapDescriptorFactory(overlayIconFactory);
          }

        case 60:
          {
            BitmapCache bitmapCache = new BitmapCache();
            return (T) new DefaultOverlayIconFactory(bitmapCache);
          }

        case 61:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            DelegatedProperty<Object> property = DataStoreFactory.delegatedProperties[4];
            Context context = dataStoreFactory.context;
            PreferencesStore store =
                (PreferencesStore) dataStoreFactory.calbevexDataStore.getValue(context, property);
            return (T) new CalbevexSettingsDataStore(store);
          }

        case 62:
          {
            DebugLogger debug = component.preferencesProvider.get();
            // Both DebugLogger lookups go to provider 9. The second one goes into TileInterceptor.
            DebugLogger interceptorDebug = component.preferencesProvider.get();
            TileInterceptor tileInterceptor = new TileInterceptor(interceptorDebug);
            return (T) new ProductsClient(debug, tileInterceptor);
          }

        case 63:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            MapRendererLoader mapRendererLoader = new MapRendererLoader(context);
            CoroutineScope scope = component.mainScopeProvider.get();
            return (T) new MapInitializer(mapRendererLoader, scope);
          }

        case 64:
          {
            PurchaseCoordinator purchaseCoordinator = component.billingStoreProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ProductFlowSource(purchaseCoordinator, debug);
          }

        case 65:
          {
            AppInfo appInfo = component.sessionProvider.get();
            ApiProvider api = component.apiProvider.get();
            // createLocalStore pulls providers 14 and 66 as well, so building this repository also
            // builds the cache config chain.
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            DebugLogger debug = component.preferencesProvider.get();
            AppConfigRemoteSource remoteSource = new AppConfigRemoteSource(appInfo, debug, api, cacheFactory);
            AppConfigDataStore appConfigDataStore = component.appConfigStoreProvider.get();
            AppAnalyticsManager analyticsManager = component.appAnalyticsProvider.get();
            // As in case 16, AppConfigRepository gets a scope built here rather than the shared
            // one from provider 22.
            CoroutineScope scope = FeedModule.createScope(w_2.g().plus(Dispatchers.getIO()));
            return (T) new AppConfigRepository(remoteSource, appConfigDataStore, analyticsManager, scope);
          }

        case 66:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            DebugLogger debug = component.preferencesProvider.get();
            CacheConfigProvider cacheConfigProvider = new CacheConfigProvider(context, debug);
            return (T) new CacheConfigFactory(cacheConfigProvider);
          }

        case 67:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            AppConfigMapper appConfigMapper = new AppConfigMapper();
            AppConfigSerializer serializer = new AppConfigSerializer(appConfigMapper);
            DelegatedProperty<Object> property = DataStoreFactory.delegatedProperties[2];
            Context context = dataStoreFactory.context;
            PreferencesStore store =
                (PreferencesStore) dataStoreFactory.appConfigDataStore.getValue(context, property);
            return (T) new AppConfigDataStore(store, serializer);
          }

        case 68:
          {
            AppInfo appInfo = component.sessionProvider.get();
            ApiProvider api = component.apiProvider.get();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            DebugLogger remoteDebug = component.preferencesProvider.get();
            ProductsConfigRemoteSource remoteSource =
                new ProductsConfigRemoteSource(appInfo, remoteDebug, api, cacheFactory);
            // Provider 69 builds ProductsConfigDataStore from DataStoreFactory and the
            // ProductsFactory of provider 21. That is the same factory type BillingManager takes
            // in case 20.
            ProductsConfigDataStore productsConfigDataStore = component.routeProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ProductsConfigRepository(remoteSource, productsConfigDataStore, scope, debug);
          }

        case 69:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            ProductsFactory productsFactory = component.weatherApiProvider.get();
            return (T) new ProductsConfigDataStore(dataStoreFactory, productsFactory);
          }

        case 70:
          return (T) new ProductsStore();

        case 71:
          {
            KeyMapper keyMapper = MapModule.provideKeyMapper(component.androidAppCompat);
            MapLayerConverter mapLayerConverter = new MapLayerConverter();
            MapQualityMapper mapQualityMapper = new MapQualityMapper();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new CacheCleaner(
                keyMapper, mapLayerConverter, mapQualityMapper, cacheFactory, api, debug);
          }

        case 72:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new RemoteConfigRepository(context, debug);
          }

        case 73:
          {
            FrontRenderer frontRenderer = new FrontRenderer();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new TripStore(frontRenderer, cacheFactory, api, debug);
          }

        case 74:
          {
            NameMapper nameMapper = new NameMapper();
            UnitsManager unitsManager = component.cacheProvider.get();
            UnitsAdapter unitsAdapter = new UnitsAdapter(unitsManager);
            SmsEncoder smsEncoder = new SmsEncoder();
            // This ContextHolder wraps an SmsEncoder and is built only for the PrinotroPathBuilder
            // below. It is not the one provideDataHelper returns.
            ContextHolder contextHolder = new ContextHolder(smsEncoder);
            PrinotroPathBuilder prinotroPathBuilder = new PrinotroPathBuilder(unitsAdapter, contextHolder);
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new TripApi(nameMapper, prinotroPathBuilder, cacheFactory, api, debug);
          }

        case 75:
          {
            KeyMapper keyMapper = MapModule.provideKeyMapper(component.androidAppCompat);
            MapLayerConverter mapLayerConverter = new MapLayerConverter();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new TripUseCase(keyMapper, mapLayerConverter, cacheFactory, api, debug);
          }

        case 76:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            // The location client comes from provider 77. LastKnownLocationStorage and
            // LocationRepository are new for each LocationManagerImp.
            FusedLocationClientProvider fusedLocationClientProvider = component.adsProvider.get();
            Context storageContext = component.appModule.context;
            NullChecks.requireNonNull(storageContext);
            LastKnownLocationStorage lastKnownLocationStorage = new LastKnownLocationStorage(storageContext);
            LocationRepository locationRepository = new LocationRepository(lastKnownLocationStorage);
            LocationPriorityMapper locationPriorityMapper = new LocationPriorityMapper();
            LocationAnalytics locationAnalytics = new LocationAnalytics(1);
            return (T) new LocationManagerImp(
                context, fusedLocationClientProvider, locationRepository, locationPriorityMapper, locationAnalytics);
          }

        case 77:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            return (T) new FusedLocationClientProvider(context);
          }

        case 78:
          {
            // Both parts come from static helpers, so each ChatRepository gets its own
            // PlaceChatSource and ContextHolder.
            PlaceChatSource placeChatSource = AppComponent.provideBillingHelper(component);
            ContextHolder contextHolder = AppComponent.provideDataHelper(component);
            return (T) new ChatRepository(placeChatSource, contextHolder);
          }

        case 79:
          {
            AppInfo appInfo = component.sessionProvider.get();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new MapPlaceProvider(appInfo, debug, api, cacheFactory);
          }

        case 80:
          {
            // Provider 81 returns a RoomRepositoryProvider. This assignment needs it to be a
            // Storage.
            Storage storage = component.remoteConfigClientProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ChatProvider(storage, debug);
          }

        case 81:
          {
            MapProviders mapProviders = component.remoteConfigProvider.get();
            return (T) new RoomRepositoryProvider(mapProviders);
          }

        case 82:
          {
            Context context = component.appModule.context;
            NullChecks.requireNonNull(context);
            GeoCellGrid geoCellGrid = new GeoCellGrid();
            return (T) new MapProvidersImpl(context, geoCellGrid);
          }

        case 83:
          return (T) DataModule.provideChatStore(component.dataStoreProvider.get());

        case 84:
          {
            MapStyleOptionsFactory mapStyleOptionsFactory = AppComponent.provideQueryHelper(component);
            LowMemoryController lowMemoryController = component.regionsProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            return (T) new ChatApi(mapStyleOptionsFactory, lowMemoryController, scope);
          }

        case 85:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ChatSocket(cacheFactory, api, debug);
          }

        case 86:
          {
            UnitsManager unitsManager = component.cacheProvider.get();
            ValueMapper mapper = component.mapperProvider.get();
            // The field holding this provider is typed ChatService, so the UnitsFormatter returned
            // here reaches callers of chatServiceProvider as a ChatService.
            return (T) new UnitsFormatter(unitsManager, mapper);
          }

        case 87:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new FeedProvider(cacheFactory, api, debug);
          }

        case 88:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new FeedRepository(cacheFactory, api, debug);
          }

        case 89:
          // This call builds a new GeoCellGrid, separate from the one inside MapProvidersImpl from
          // case 82.
          return (T) DataModule.provideFeedApi(
              component.remoteConfigProvider.get(),
              AppComponent.provideLocationHelper(component),
              new GeoCellGrid(),
              component.preferencesProvider.get());

        case 90:
          return (T) DataModule.provideCacheWriter(component.cacheReaderProvider.get());

        case 91:
          return (T) StorageModule.provideCacheReader(
              component.cacheStoreProvider.get(),
              component.cacheManagerProvider.get(),
              component.preferencesProvider.get());

        case 92:
          return (T) WorkerModule.provideCacheStore(
              component.remoteConfigProvider.get(), component.preferencesProvider.get());

        case 93:
          return (T) StorageModule.provideCacheManager(component.preferencesProvider.get());

        case 94:
          // Cases 94 and 95 pass the component's scopeHolder together with the DataStoreFactory
          // from provider 6.
          return (T) StorageModule.provideAuthProvider(component.scopeHolder, component.dataStoreProvider.get());

        case 95:
          return (T) AuthStoreModule.provideAuthStore(component.scopeHolder, component.dataStoreProvider.get());

        case 96:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            AuthMappers authMappers = AppComponent.provideAuthHelper(component);
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new AuthApi(cacheFactory, authMappers, api, debug);
          }

        case 97:
          // This is the only call site shown that passes createLocalStore() directly as an
          // argument. A new cache factory is made for each AuthRepository.
          return (T) MapModule.provideAuthRepository(
              component.sharedClientProvider.get(),
              component.createLocalStore(),
              component.preferencesProvider.get());

        // Ids run from 0 to 97. An id with no case is not rejected when its provider is created;
        // it throws here on that provider's first get.
        default:
          throw new AssertionError(id);
      }
    }
  }
}
