/*
 * Builds the application's object graph by hand: every dependency has a numeric id, and
 * ProviderFactory.get() turns an id into a new object by switching on it and reading that object's
 * own dependencies from this component's provider fields. The constructor only stores the modules
 * and creates one provider per field, so nothing is built until some provider's get() runs;
 * inject(App) is the usual first trigger and pulls in the startup graph. Providers wrapped by
 * DoubleCheck keep a single instance for the component's life, which is how one DebugLogger, one
 * shared client and one StartupCoordinator are shared across the cases. createLocalStore() and the
 * static helpers, by contrast, build fresh objects on every call.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.SupervisorKt;
import androidx.preference.PreferenceManager;
import androidx.work.WorkerParameters;

import app.windy.core.app.AppStoreName;

import analytics2.AnalyticsManager;
import analyticsstore.AnalyticsStore;
import app.analytics.AnalyticsProvider;
import analytics.AmplitudeAnalyticsSystem;
import api.ApiFactory;
import api.ApiTypeProvider;
import appanalytics.AppAnalyticsManager;
import app.config.AppConfigDataStore;
import app.config.ConfigHolder;
import app.config4.AppConfigInteractor;
import abtests.ConfigStore;
import app.config2.AppConfigRepository;
import appcontext.ApplicationHolder;
import app.info.AppInfo;
import app.windy.analytics.AppsFlyerUidProvider;
import j6.AppsflyerAnalyticsSystem;
import attribution.AttributionListener;
import attribution.AttributionState;
import app.camera.CameraPositionKeys;
import spotinfo2.SpotMetaDataRepository;
import app.weather.WeatherResponseMapper;
import app.weather.CurrentMapper;
import app.weather.AlertMapper;
import app.weather.ForecastMapper;
import app.weather.DailyMapper;
import u9.PlacesAddressRepository;
import app.whatsnew.WhatsNewDataStore;
import app.billing4.BillingManager;
import ke.Counter;
import model.WindyBitmapDescriptorFactory;
import model.IxnoVoStyleOptionsFactory;
import app.json.UniversalCacheFactoryImpl;
import app.cache.CacheConfigFactory;
import app.cache.BaseCacheDir;
import sync.FavoriteSyncRepository;
import app.favorite.domain.FavoriteLocationController;
import u8.FavoriteLocationRepository;
import app.favorites2.FavoritesManager;
import app.windy.cache.CacheHolder;
import app.windy.cache.CacheCleaner;
import style.MapStyleRepository;
import forecast4.ForecastRepository;
import mapcontrols.MapControlsDataStore;
import dagger.internal.Preconditions;
import md.AppInfoProvider;
import app.windy.di.ClientProvider;
import kotlin.collections.MapsKt;
import context.ContextHolder;
import context.AppContext;
import units.TidalDatumProvider;
import app.tidal.TidalDatumCodec;
import app.converters.MapLayerConverter;
import app.converters.SpotTypeConverter;
import app.converters.StoreNameConverter;
import currency.locale.CurrencyLocaleMap;
import datastore.DataStoreFactory;
import dates.DateMapper;
import dateformat.DateFormatter;
import weatherstation.WeatherStationsRepository;
import app.debug.log.DebugLogger;
import app.debug.DebugDataStore;
import debugimpl.DebugLoggerImpl;
import app.social.SocialPlatformAdapter;
import deeplink.DeepLinkReceiver;
import deeplink.DeeplinkManager;
import provider.ModelProvider;
import app.device.DeviceIdProvider;
import callbacks.ErrorHandler;
import errorsimpl.DefaultErrorHandler;
import kotlin.coroutines.CoroutineContext;
import facebookclient.FacebookAnalyticsClient;
import marina.MarinaClusterRepository;
import app.spot.SpotRepository;
import app.spot.SpotMapper;
import l6.FirebaseAnalyticsSystem;
import fronts2.FrontRenderer;
import geo.GeoConverter;
import app.geo.GeoCellGrid;
import common.CommonModule;
import app.text.ListFormatter;
import app.windy.startup.DeviceInfoProvider;
import app.windy.startup.StartupCoordinator;
import app.windy.startup.NormalModeProvider;
import javax.inject.Provider;
import m6.WindyAnalyticsSystem;
import milavio.PrinotroPathBuilder;
import weather.WeatherModelKeyMapper;
import location.LastKnownLocationStorage;
import location.LastKnownLocationRepository;
import dradetia.DradeTiaProvider;
import location.FusedLocationClientProvider;
import locationanalytics.LocationAnalytics;
import fa.LocationManagerImp;
import locationpriority.LocationPriorityMapper;
import app.location.LocationUpdatesProvider;
import mapinit.MapInitializer;
import maploader.MapRendererLoader;
import app.analytics.AnalyticsMapper;
import app.map.provider.MapProviders;
import app.history.HistoryRepository;
import quality.QualityCodec;
import app.map.repository.MapDataRepository;
import app.map.repository.OfflineMapDataRepository;
import app.map.repository.PrinotroRepository;
import app.map.repository.FrontsRepository;
import app.windy.mapsettings.MapSettingsDataStore;
import app.windy.mapsettings.MapSettingsMapper;
import app.windy.mapsettings.HDSettingsController;
import memory.LowMemoryController;
import alnevia.CalbevexSettingsDataStore;
import modules.AuthStoreModule;
import modules.DataModule;
import modules.MapModule;
import modules.StorageModule;
import app.model.mapper.WeatherModelNameMapper;
import apibase.ApiProvider;
import de.CachedBitmapDescriptorFactory;
import me.OverlayIconFactory;
import h7.CmiRepository;
import beldeno.LaunchCountProvider;
import beldeno.BeldeNoManager;
import popupdata.PopupPreferences;
import popupdata.PopupSettings;
import app.popup.PopupNoteListener;
import beldeno.PopupListener;
import popupmapping.PopupNoteMapper;
import pd.BeldeNoRepository;
import pd.ShownBeldeNoRepository;
import datasource.MapDataSource;
import datasource.MapItemPredicate;
import androidx.datastore.core.DataStore;
import billing.ProductFlowSource;
import app.products.ProductsController;
import app.products.ProductsFactory;
import selverel.TileInterceptor;
import app.billing.store.ProductsConfigDataStore;
import app.billing2.ProductsManager;
import z6.ProductsConfigRepository;
import productsimpl.DefaultProductsFactory;
import events.EventBus;
import kotlin.reflect.KProperty;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import purchases.ProductDetailsStateHolder;
import purchases.PurchaseCoordinator;
import purchases.PurchaseRepository;
import f7.RegisterPurchaseUseCase;
import app.quality.QualityManagerHolder;
import supportedregions.SupportedRegionsRepository;
import app.regions.RegionsRepository;
import billing2.RegisteredPurchaseDataSource;
import billing2.RegisteredPurchaseRepository;
import registeredstore.RegisteredPurchaseDataStore;
import app.windy.resources.ResourceProvider;
import scope.CoroutinesModule;
import kotlinx.coroutines.CoroutineScopeKt;
import session.SessionOwner;
import app.storage.StorageBundle;
import app.storage.Storage;
import app.database.RoomRepositoryProvider;
import kotlin.text.StringsKt;
import styleloading.StyleLoader;
import styles.StyleDataSource;
import styles.StylePreloader;
import analytics3.SystemsMap;
import timeperiod.TimePeriodRepository;
import n6.TrafficPurchaseEventFactory;
import n6.UnsentTrafficEventsProcessor;
import b6.LocalTrafficRepository;
import b6.RemoteUnsentTrafficEventRepository;
import kotlin.Pair;
import time.TimeUnits;
import unitsadapter.UnitsAdapter;
import units.UnitsManager;
import appupdate.AppUpdateManager;
import playupdate.PlayUpdateManager;
import app.user.UserInteractor;
import app.user.store.UserDataStore;
import userstorage.UserStorage;
import app.windy.repository.WeatherRepository;
import app.actions.ControlActions;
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
import kotlinx.coroutines.CompletableJob;

import wind.hub.App;
import wind.hub.ui.sync.SyncRegionsWorker;

/**
 * Holds the modules passed in and one Provider field per dependency. ProviderFactory reads these
 * fields by name inside get(), so every field a case needs must already be assigned when that
 * case's get() runs.
 */
public final class AppComponent extends ServiceComponentBase {
  /**
   * Always the same object as this; retainedComponentBuilder() hands it to the child builder so
   * that builder reaches this component's providers.
   */
  public final AppComponent self;
  /**
   * The MapModule that cases 27, 71 and 75 pass to MapModule.provideKeyMapper. It is the last
   * constructor argument; swapping it with the first MapModule argument still compiles but changes
   * which instance feeds the key mapper.
   */
  public final MapModule androidAppCompat;
  /**
   * Passed with the DataStoreFactory to StorageModule.provideAuthProvider in case 94 and
   * AuthStoreModule.provideAuthStore in case 95.
   */
  public final AnalyticsMapper scopeHolder;
  public final CoroutinesModule appConfig;
  /**
   * Supplies the Context that most cases read through its context field; each read is followed by
   * Preconditions.checkNotNullFromProvides, which throws a NullPointerException when the context
   * is null.
   */
  public final ApplicationHolder appModule;
  public final CommonModule analyticsModule;
  public final GeoConverter networkModule;
  public final MapModule activityHolder;
  public final TimeUnits dataStoreModule;

  /**
   * Id 4: the AppInfo whose store name comes from the flavor check in case 4; read by
   * DeviceInfoProvider, BeldeNoRepository and the config and Cmi repositories.
   */
  public Provider<AppInfo> sessionProvider;

  /**
   * Id 6: the DataStoreFactory whose delegated properties back the user, debug, map settings,
   * purchases, calbevex and app config stores, and which cases 69, 83, 94 and 95 take whole.
   */
  public Provider<DataStoreFactory> dataStoreProvider;

  /**
   * Id 7 under DoubleCheck, so the user store of case 5 and the debug store of case 12 get the
   * same DeviceIdProvider.
   */
  public Provider<DeviceIdProvider> userIdProvider;

  /**
   * Id 5: the user store read by cases 3, 18, 32 and 45.
   */
  public Provider<UserDataStore> userDataStoreProvider;

  /**
   * Id 3 under DoubleCheck: one DeviceInfoProvider built from the context, AppInfo and
   * UserDataStore, which ApiFactory in case 2 receives.
   */
  public Provider<AppInfoProvider> clientProvider;

  /**
   * Id 11: one DefaultErrorHandler under DoubleCheck, wrapped by QualityManagerHolder in case 10.
   */
  public Provider<ErrorHandler> debugProvider;

  /**
   * Id 10: QualityManagerHolder around the error handler; DebugLoggerImpl in case 9 takes it, so
   * building the logger builds this and id 11 first.
   */
  public Provider<QualityManagerHolder> storeProvider;

  /**
   * Id 9, the DebugLogger nearly every case reads. DoubleCheck keeps one DebugLoggerImpl, so two
   * reads inside one case (35 and 62) return the same object.
   */
  public Provider<DebugLogger> preferencesProvider;

  /**
   * Id 12: DebugDataStore over delegated property slot 5, read by cases 8 and 18.
   */
  public Provider<DebugDataStore> debugDataStoreProvider;

  /**
   * Id 8: resolved in case 8 as a NormalModeProvider and passed to ApiFactory in case 2.
   */
  public Provider<ApiTypeProvider> httpClientProvider;

  /**
   * Id 2: the ApiFactory most repositories read as their ApiProvider; its first get() also
   * resolves ids 3, 8 and 9.
   */
  public Provider<ApiFactory> apiProvider;

  /**
   * Id 13: the lenient Gson handed to RegionsRepository in case 1.
   */
  public Provider<Gson> gsonProvider;

  /**
   * Id 1: SupportedRegionsRepository, which every SyncRegionsWorker made by the id 0 factory
   * receives.
   */
  public Provider<SupportedRegionsRepository> workerFactoryProvider;

  /**
   * Id 0: the ChildWorkerFactory that inject(App) places in the worker map. Typed Object because
   * it is only stored into that raw map.
   */
  public Provider<Object> workerMapProvider;

  /**
   * Id 14: the LowMemoryController source read by inject(App), createLocalStore() and
   * MapStyleRepository in case 84; lifecycleProvider is the same provider.
   */
  public Provider<LowMemoryController> regionsProvider;

  /**
   * Id 18: built in case 18 as a ControlActions over the UserDataStore and read by UserStorage in
   * case 17.
   */
  public Provider<WeatherRepository> workerRepositoryProvider;

  /**
   * Id 17: UserStorage, the first argument of UserInteractor in case 16.
   */
  public Provider<UserStorage> syncRepositoryProvider;

  /**
   * Id 21: one DefaultProductsFactory under DoubleCheck, shared by BillingManager in case 20 and
   * ProductsConfigDataStore in case 69.
   */
  public Provider<ProductsFactory> weatherApiProvider;

  /**
   * Id 23: a SupervisorJob, so one failing child coroutine in the shared scope does not cancel its
   * siblings or the scope.
   */
  public Provider<CompletableJob> jobProvider;

  /**
   * Id 24: Dispatchers.IO for the shared scope of case 22.
   */
  public Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Id 22: the shared scope made from job 23 and the IO dispatcher; BillingManager,
   * AppAnalyticsManager, StylePreloader, ProductsManager, MapStyleRepository and
   * StartupCoordinator take it.
   */
  public Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Id 20: one BillingManager under DoubleCheck, read by PurchaseCoordinator in case 19.
   */
  public Provider<ProductsController> billingApiProvider;

  /**
   * Id 25: ProductDetailsStateHolder read by PurchaseCoordinator in case 19 and by the unsent
   * traffic processor in case 33.
   */
  public Provider<ProductDetailsStateHolder> billingRepositoryProvider;

  /**
   * Id 19: PurchaseCoordinator, read by UserInteractor in case 16 and ProductFlowSource in case
   * 64.
   */
  public Provider<PurchaseCoordinator> billingStoreProvider;

  /**
   * Id 27: WeatherModelMapper read by MapSettingsDataStore in case 26 and AppAnalyticsManager in
   * case 32.
   */
  public Provider<WeatherModelMapper> weatherModelProvider;

  /**
   * Id 28: HDSettingsController over the default SharedPreferences, the same file UnitsManager
   * opens in case 54.
   */
  public Provider<HDSettingsController> hdSettingsProvider;

  /**
   * Id 26: MapSettingsDataStore over delegated property slot 8.
   */
  public Provider<MapSettingsDataStore> mapSettingsProvider;

  /**
   * Id 29: PurchaseRepository, joined in case 16 with id 30 into a RegisterPurchaseUseCase.
   */
  public Provider<PurchaseRepository> billingClientProvider;

  /**
   * Id 31: RegisteredPurchaseDataStore over delegated property slot 7.
   */
  public Provider<RegisteredPurchaseDataSource> purchaseProvider;

  /**
   * Id 30: RegisteredPurchaseRepository wrapping the data source of id 31.
   */
  public Provider<RegisteredPurchaseRepository> purchaseClientProvider;

  /**
   * Id 16: UserInteractor; userInteractorProvider is the same provider, and StartupCoordinator in
   * case 15 reads it.
   */
  public Provider<UserInteractor> userRepositoryProvider;

  /**
   * Id 36: ResourceProvider read by cases 35, 50 and 54.
   */
  public Provider<ResourceProvider> resourceManagerProvider;

  /**
   * Id 37: AttributionState read both by the AttributionListener built in case 35 and by
   * AppAnalyticsManager in case 32.
   */
  public Provider<AttributionState> mapProvider;

  /**
   * Id 38: AnalyticsStore passed into the shared client of case 35.
   */
  public Provider<AnalyticsStore> analyticsProvider;

  /**
   * Id 35 under DoubleCheck: one shared client, built as app.factory.ViewModelFactory, read by the
   * five analytics systems in case 34, AppsFlyerUidProvider in case 32, DeepLinkReceiver in case
   * 53 and case 97.
   */
  public Provider<ClientProvider> sharedClientProvider;

  /**
   * Id 34: SystemsMap with one entry per AnalyticsProvider value listed in case 34.
   */
  public Provider<SystemsMap> mapRepositoryProvider;

  /**
   * Id 39: TrafficPurchaseEventFactory, read twice in case 33.
   */
  public Provider<TrafficPurchaseEventFactory> mapDataProvider;

  /**
   * Id 40: LocalTrafficRepository, the local side of the unsent traffic processor in case 33.
   */
  public Provider<LocalTrafficRepository> mapMapperProvider;

  /**
   * Id 33: AnalyticsManager, the first argument of AppAnalyticsManager.
   */
  public Provider<AnalyticsManager> mapSettingsStoreProvider;

  /**
   * Id 42: PopupPreferences under DoubleCheck, passed to BeldeNoRepository in case 41.
   */
  public Provider<MapDataSource> settingsProvider;

  /**
   * Id 43: PopupSettings under DoubleCheck, wrapped by ShownBeldeNoRepository in case 41.
   */
  public Provider<MapItemPredicate> settingsStoreProvider;

  /**
   * Id 44: one PopupNoteListener under DoubleCheck.
   */
  public Provider<PopupListener> settingsFactoryProvider;

  /**
   * Id 45: DradeTiaProvider over the UserDataStore, held by DoubleCheck.
   */
  public Provider<LaunchCountProvider> settingsUseCaseProvider;

  /**
   * Id 41: BeldeNoManager, the last argument of AppAnalyticsManager.
   */
  public Provider<BeldeNoManager> settingsRepositoryProvider;

  /**
   * Id 32: AppAnalyticsManager; lansavelAnalyticsProvider is the same provider, and cases 15 and
   * 65 read it.
   */
  public Provider<AppAnalyticsManager> appAnalyticsProvider;

  /**
   * Id 48: a SupervisorJob of its own, separate from id 23, for the scope of id 47.
   */
  public Provider<CompletableJob> ioJobProvider;

  /**
   * Id 49: resolved in case 49 to Dispatchers.Default.
   */
  public Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Id 47: scope made from job 48 and the Default dispatcher; CurrencyLocaleMap in case 46 is its
   * reader here.
   */
  public Provider<CoroutineScope> ioScopeProvider;

  /**
   * Id 46: CurrencyLocaleMap, one of the StartupCoordinator inputs.
   */
  public Provider<CurrencyLocaleMap> profileProvider;

  /**
   * Id 51: StyleDataSource read by StylePreloader in case 50.
   */
  public Provider<StyleDataSource> searchProvider;

  /**
   * Id 50: StylePreloader; its StyleLoader is built fresh inside case 50.
   */
  public Provider<StylePreloader> searchRepositoryProvider;

  /**
   * Id 15 under DoubleCheck: the one StartupCoordinator that inject(App) stores as the session
   * manager.
   */
  public Provider<SessionOwner> regionsApiProvider;

  /**
   * Id 52: AppUpdateManager over a PlayUpdateManager made from the context.
   */
  public Provider<AppUpdateManager> geoProvider;

  /**
   * Id 53: DeeplinkManager combining a DeepLinkReceiver and a SocialPlatformAdapter.
   */
  public Provider<DeeplinkManager> geoRepositoryProvider;

  /**
   * Id 55: TidalDatumCodec read by UnitsManager in case 54 and TidalDatumProvider in case 86.
   */
  public Provider<TidalDatumCodec> mapperProvider;

  /**
   * Id 54: UnitsManager; unitsManagerProvider is the same provider, and cases 74 and 86 read it.
   */
  public Provider<UnitsManager> cacheProvider;

  /**
   * Id 57: the job for the main-thread scope of id 56.
   */
  public Provider<CompletableJob> mainJobProvider;

  /**
   * Id 58: Dispatchers.Main.
   */
  public Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Id 56: main-thread scope, read only by MapInitializer in case 63.
   */
  public Provider<CoroutineScope> mainScopeProvider;

  /**
   * Id 60: CachedBitmapDescriptorFactory under DoubleCheck, so the Counter it wraps is created
   * once.
   */
  public Provider<OverlayIconFactory> retrofitProvider;

  /**
   * Id 59: WindyBitmapDescriptorFactory wrapping the factory of id 60.
   */
  public Provider<WindyBitmapDescriptorFactory> interceptorProvider;

  /**
   * Id 61: CalbevexSettingsDataStore over delegated property slot 4.
   */
  public Provider<CalbevexSettingsDataStore> notificationProvider;

  /**
   * Id 62, written with its full type name because the imported ClientProvider is
   * app.windy.di.ClientProvider, a separate type.
   */
  public Provider<selverel.ClientProvider> promoProvider;

  /**
   * Id 63: MapInitializer; provideQueryHelper reads it when case 84 builds MapStyleRepository.
   */
  public Provider<MapInitializer> promoStoreProvider;

  /**
   * Id 64: ProductFlowSource over the PurchaseCoordinator of id 19.
   */
  public Provider<ProductFlowSource> pushProvider;

  /**
   * Id 66: the CacheConfigFactory every createLocalStore() call reads.
   */
  public Provider<CacheConfigFactory> locationProvider;

  /**
   * Id 67: AppConfigDataStore over delegated property slot 2.
   */
  public Provider<AppConfigDataStore> appConfigStoreProvider;

  /**
   * Id 65: AppConfigInteractor, which runs on an IO scope made inside case 65.
   */
  public Provider<AppConfigInteractor> configSyncProvider;

  /**
   * Id 69: ProductsConfigDataStore, read by ProductsManager in case 68.
   */
  public Provider<ProductsConfigDataStore> routeProvider;

  /**
   * Id 68: ProductsManager, pairing a remote ProductsConfigRepository with the store of id 69.
   */
  public Provider<ProductsManager> routeRepositoryProvider;

  /**
   * Id 70: a new EventBus from case 70.
   */
  public Provider<EventBus> routeApiProvider;

  /**
   * Ids 71 to 75 are map repositories; each one gets its own cache factory from createLocalStore()
   * plus the shared ApiProvider and logger.
   */
  public Provider<MapDataRepository> tripProvider;

  public Provider<OfflineMapDataRepository> tripRepositoryProvider;

  public Provider<FrontsRepository> tripStoreProvider;

  public Provider<PrinotroRepository> tripApiProvider;

  public Provider<TimePeriodRepository> tripUseCaseProvider;

  /**
   * Id 77: FusedLocationClientProvider, read only by case 76.
   */
  public Provider<FusedLocationClientProvider> adsProvider;

  /**
   * Id 76 under DoubleCheck: one LocationManagerImp; locationUpdatesProvider is the same provider.
   */
  public Provider<LocationUpdatesProvider> adsServiceProvider;

  /**
   * Id 79: CmiRepository, which provideBillingHelper wraps in a CacheCleaner.
   */
  public Provider<CmiRepository> mapPlaceProvider;

  /**
   * Id 82 under DoubleCheck: RoomRepositoryProvider, read by cases 81, 89 and 92.
   */
  public Provider<MapProviders> remoteConfigProvider;

  /**
   * Id 81 under DoubleCheck: HistoryRepository over id 82.
   */
  public Provider<Storage> remoteConfigClientProvider;

  /**
   * Id 80: StorageBundle over the Storage of id 81; provideDataHelper wraps it.
   */
  public Provider<StorageBundle> chatProvider;

  /**
   * Id 78: CacheHolder built from the two static helpers.
   */
  public Provider<CacheHolder> chatRepositoryProvider;

  /**
   * Id 83: store built by DataModule.provideChatStore from the DataStoreFactory.
   */
  public Provider<MapControlsDataStore> chatStoreProvider;

  /**
   * Id 84: MapStyleRepository.
   */
  public Provider<MapStyleRepository> chatApiProvider;

  /**
   * Id 85: ForecastRepository with its own cache factory.
   */
  public Provider<ForecastRepository> chatSocketProvider;

  /**
   * Id 86 under DoubleCheck: TidalDatumProvider over UnitsManager and the codec.
   */
  public Provider<TidalDatumProvider> chatServiceProvider;

  /**
   * Ids 87 and 88 build station and marina repositories, each with its own cache factory.
   */
  public Provider<WeatherStationsRepository> feedProvider;

  public Provider<MarinaClusterRepository> feedRepositoryProvider;

  /**
   * Id 89: spot repository from DataModule.provideFeedApi.
   */
  public Provider<SpotRepository> feedApiProvider;

  /**
   * Ids 90 to 93 form the favorites chain: the writer of 90 reads the controller of 91, which
   * reads the repository of 92 and the sync repository of 93.
   */
  public Provider<FavoriteLocationRepository> cacheStoreProvider;

  public Provider<FavoriteSyncRepository> cacheManagerProvider;

  public Provider<FavoriteLocationController> cacheReaderProvider;

  public Provider<FavoritesManager> cacheWriterProvider;

  /**
   * Id 94: built by StorageModule.provideAuthProvider from scopeHolder and the DataStoreFactory.
   */
  public Provider<CameraPositionKeys> authProvider;

  /**
   * Id 95: built by AuthStoreModule.provideAuthStore from the same two inputs as id 94.
   */
  public Provider<WhatsNewDataStore> authStoreProvider;

  /**
   * Id 96: SpotMetaDataRepository; spotMetaDataRepository is the same provider.
   */
  public Provider<SpotMetaDataRepository> authApiProvider;

  /**
   * Id 97: built by MapModule.provideAuthRepository.
   */
  public Provider<PlacesAddressRepository> authRepositoryProvider;

  // Names the other components read; each is the provider above that builds the same type.
  public Provider<AppAnalyticsManager> lansavelAnalyticsProvider;

  public Provider<UnitsManager> unitsManagerProvider;

  public Provider<UserInteractor> userInteractorProvider;

  public Provider<LocationUpdatesProvider> locationUpdatesProvider;

  public Provider<SpotMetaDataRepository> spotMetaDataRepository;

  public Provider<LowMemoryController> lifecycleProvider;

  /**
   * The favorites writer of id 90 under a second name, not a separate cache.
   */
  public Provider<FavoritesManager> spotCacheProvider;

  /**
   * Stores the eight modules, then gives each provider field the id its case handles; no
   * dependency object is built here. Because the two MapModule parameters share a type, passing
   * them in the wrong order compiles and silently swaps them.
   */
  @SuppressWarnings("unchecked")
  public AppComponent(
      MapModule activityHolderParam,
      ApplicationHolder appModuleParam,
      TimeUnits dataStoreModuleParam,
      GeoConverter networkModuleParam,
      CoroutinesModule appConfigParam,
      CommonModule analyticsModuleParam,
      AnalyticsMapper scopeHolderParam,
      MapModule androidAppCompatParam) {
    this.self = this;
    this.appModule = appModuleParam;
    this.scopeHolder = scopeHolderParam;
    this.appConfig = appConfigParam;
    this.androidAppCompat = androidAppCompatParam;
    this.dataStoreModule = dataStoreModuleParam;
    this.networkModule = networkModuleParam;
    this.activityHolder = activityHolderParam;
    this.analyticsModule = analyticsModuleParam;
    // Fields set through DoubleCheck.provider keep one instance after their first get(); the
    // fields set through ListFormatter.create receive the id the same way, and the wrapping they
    // get is decided there.
    this.sessionProvider = ListFormatter.create(this, 4);
    this.dataStoreProvider = ListFormatter.create(this, 6);
    this.userIdProvider = DoubleCheck.provider(new ProviderFactory<>(this, 7));
    this.userDataStoreProvider = ListFormatter.create(this, 5);
    this.clientProvider = DoubleCheck.provider(new ProviderFactory<>(this, 3));
    this.debugProvider = DoubleCheck.provider(new ProviderFactory<>(this, 11));
    this.storeProvider = ListFormatter.create(this, 10);
    this.preferencesProvider = DoubleCheck.provider(new ProviderFactory<>(this, 9));
    this.debugDataStoreProvider = ListFormatter.create(this, 12);
    this.httpClientProvider = ListFormatter.create(this, 8);
    this.apiProvider = ListFormatter.create(this, 2);
    this.gsonProvider = ListFormatter.create(this, 13);
    this.workerFactoryProvider = ListFormatter.create(this, 1);
    // Wrapped in a single-check provider unless it already caches its value
    Provider workerProvider = new ProviderFactory<>(this, 0);
    // A ProviderFactory just made with new is neither kind, so this always takes the SingleCheck
    // branch: one ChildWorkerFactory is built on the first get() and reused, without the lock
    // DoubleCheck takes.
    this.workerMapProvider =
        !(workerProvider instanceof SingleCheck) && !(workerProvider instanceof DoubleCheck)
            ? SingleCheck.provider(workerProvider)
            : workerProvider;
    this.regionsProvider = ListFormatter.create(this, 14);
    this.workerRepositoryProvider = ListFormatter.create(this, 18);
    this.syncRepositoryProvider = ListFormatter.create(this, 17);
    this.weatherApiProvider = DoubleCheck.provider(new ProviderFactory<>(this, 21));
    this.jobProvider = ListFormatter.create(this, 23);
    this.dispatcherProvider = ListFormatter.create(this, 24);
    this.coroutineScopeProvider = ListFormatter.create(this, 22);
    this.billingApiProvider = DoubleCheck.provider(new ProviderFactory<>(this, 20));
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
    this.sharedClientProvider = DoubleCheck.provider(new ProviderFactory<>(this, 35));
    this.mapRepositoryProvider = ListFormatter.create(this, 34);
    this.mapDataProvider = ListFormatter.create(this, 39);
    this.mapMapperProvider = ListFormatter.create(this, 40);
    this.mapSettingsStoreProvider = ListFormatter.create(this, 33);
    this.settingsProvider = DoubleCheck.provider(new ProviderFactory<>(this, 42));
    this.settingsStoreProvider = DoubleCheck.provider(new ProviderFactory<>(this, 43));
    this.settingsFactoryProvider = DoubleCheck.provider(new ProviderFactory<>(this, 44));
    this.settingsUseCaseProvider = DoubleCheck.provider(new ProviderFactory<>(this, 45));
    this.settingsRepositoryProvider = ListFormatter.create(this, 41);
    this.appAnalyticsProvider = ListFormatter.create(this, 32);
    this.ioJobProvider = ListFormatter.create(this, 48);
    this.ioDispatcherProvider = ListFormatter.create(this, 49);
    this.ioScopeProvider = ListFormatter.create(this, 47);
    this.profileProvider = ListFormatter.create(this, 46);
    this.searchProvider = ListFormatter.create(this, 51);
    this.searchRepositoryProvider = ListFormatter.create(this, 50);
    this.regionsApiProvider = DoubleCheck.provider(new ProviderFactory<>(this, 15));
    this.geoProvider = ListFormatter.create(this, 52);
    this.geoRepositoryProvider = ListFormatter.create(this, 53);
    this.mapperProvider = ListFormatter.create(this, 55);
    this.cacheProvider = ListFormatter.create(this, 54);
    this.mainJobProvider = ListFormatter.create(this, 57);
    this.mainDispatcherProvider = ListFormatter.create(this, 58);
    this.mainScopeProvider = ListFormatter.create(this, 56);
    this.retrofitProvider = DoubleCheck.provider(new ProviderFactory<>(this, 60));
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
    this.adsServiceProvider = DoubleCheck.provider(new ProviderFactory<>(this, 76));
    this.mapPlaceProvider = ListFormatter.create(this, 79);
    this.remoteConfigProvider = DoubleCheck.provider(new ProviderFactory<>(this, 82));
    this.remoteConfigClientProvider = DoubleCheck.provider(new ProviderFactory<>(this, 81));
    this.chatProvider = ListFormatter.create(this, 80);
    this.chatRepositoryProvider = ListFormatter.create(this, 78);
    this.chatStoreProvider = ListFormatter.create(this, 83);
    this.chatApiProvider = ListFormatter.create(this, 84);
    this.chatSocketProvider = ListFormatter.create(this, 85);
    this.chatServiceProvider = DoubleCheck.provider(new ProviderFactory<>(this, 86));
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
    // These copy field values, so they must stay after the assignments above; moved earlier they
    // would copy null. Each alias is the same Provider object, not a second instance.
    this.lansavelAnalyticsProvider = appAnalyticsProvider;
    this.unitsManagerProvider = cacheProvider;
    this.userInteractorProvider = userRepositoryProvider;
    this.locationUpdatesProvider = adsServiceProvider;
    this.spotMetaDataRepository = authApiProvider;
    this.lifecycleProvider = regionsProvider;
    this.spotCacheProvider = cacheWriterProvider;
  }

  /**
   * Called by case 78; makes a new CacheCleaner on each call, around whatever mapPlaceProvider
   * returns.
   */
  public static CacheCleaner provideBillingHelper(AppComponent component) {
    return new CacheCleaner(component.mapPlaceProvider.get());
  }

  /**
   * This ContextHolder wraps the ChatProvider from provider 80. Case 74 builds a separate
   * geo.ContextHolder, the distance calculator.
   */
  public static ContextHolder provideDataHelper(AppComponent component) {
    return new ContextHolder(component.chatProvider.get());
  }

  /**
   * Each call makes a new AppContext and reads the MapInitializer of id 63, which resolves the
   * main-thread scope of id 56.
   */
  public static IxnoVoStyleOptionsFactory provideQueryHelper(AppComponent component) {
    return new IxnoVoStyleOptionsFactory(new AppContext(), component.promoStoreProvider.get());
  }

  /**
   * Builds a new SpotTypeConverter and SpotMapper on each call; case 89 hands the result to
   * DataModule.provideFeedApi.
   */
  public static SpotMapper provideLocationHelper(AppComponent component) {
    SpotTypeConverter converter = new SpotTypeConverter();
    return new SpotMapper(converter);
  }

  /**
   * Arguments are positional: ForecastMapper and DailyMapper each appear twice as separate new
   * instances, so reordering them changes which mapper fills which slot. Everything here is new
   * per call; case 96 passes the result to SpotMetaDataRepository.
   */
  public static WeatherResponseMapper provideAuthHelper(AppComponent component) {
    return new WeatherResponseMapper(
        new ForecastMapper(),
        new DailyMapper(),
        new CurrentMapper(),
        new AlertMapper(),
        new DateMapper(new DateFormatter()),
        new DailyMapper(),
        new ForecastMapper());
  }

  @Override
  public final void inject(App app) {
    // A one-entry map keyed by the worker's fully qualified class name; a worker under any other
    // key has no factory in this map.
    Map map = Collections.singletonMap("wind.hub.ui.sync.SyncRegionsWorker", workerMapProvider);
    app.workerFactory = new WorkerFactory(map);
    // The same LowMemoryController source that createLocalStore() gives to each cache factory.
    app.onLowMemoryController = regionsProvider.get();
    app.sessionManager = regionsApiProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Returns a new ServiceComponentBuilder on each call, every one tied to this component.
   */
  public final ServiceComponentBuilder retainedComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * Not cached: each call builds a new UniversalCacheFactoryImpl. Cases 65, 68, 71, 73, 74, 75,
   * 79, 85, 87, 88, 96 and 97 call it, so each repository they build owns its own factory, while
   * the LowMemoryController and CacheConfigFactory come from regionsProvider and locationProvider.
   */
  public final UniversalCacheFactoryImpl createLocalStore() {
    Context context = appModule.context;
    // Fails with a NullPointerException before either provider is read when the holder's context
    // is null.
    Preconditions.checkNotNullFromProvides(context);
    LowMemoryController lowMemoryController = regionsProvider.get();
    CacheConfigFactory cacheConfigFactory = locationProvider.get();
    return new UniversalCacheFactoryImpl(context, lowMemoryController, cacheConfigFactory);
  }

  /**
   * Turns an id into an object. It keeps no instance itself: every get() runs the matching case
   * again, so any reuse comes from the wrapper placed around it in the constructor.
   */
  public static final class ProviderFactory<T> implements Provider<T> {
    public final AppComponent component;

    /**
     * Selects the case in get(); ids 0 to 97 each have a case, and any other value reaches the
     * default branch.
     */
    public final int id;

    public ProviderFactory(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      AppComponent component = this.component;
      int id = this.id;
      switch (id) {
        case 0:
          // Each createWorker call makes a new SyncRegionsWorker and reads workerFactoryProvider
          // at that moment, not when this factory was built.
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
            Preconditions.checkNotNullFromProvides(context);
            Gson gson = component.gsonProvider.get();
            // RegionsRepository is new per call and gets the lenient Gson of id 13 with the
            // application context.
            RegionsRepository regionsRepository = new RegionsRepository(context, gson);
            return (T) new SupportedRegionsRepository(api, debug, regionsRepository);
          }

        case 2:
          {
            AppInfoProvider appInfoProvider = component.clientProvider.get();
            ApiTypeProvider apiTypeProvider = component.httpClientProvider.get();
            // StoreNameConverter is made fresh per call; only the three provider reads are shared
            // with other cases.
            StoreNameConverter storeNameConverter = new StoreNameConverter();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ApiFactory(appInfoProvider, apiTypeProvider, storeNameConverter, debug);
          }

        case 3:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            AppInfo appInfo = component.sessionProvider.get();
            UserDataStore userDataStore = component.userDataStoreProvider.get();
            return (T) new DeviceInfoProvider(context, appInfo, userDataStore);
          }

        case 4:
          {
            // The store is picked from the build flavor name
            AppStoreName name;
            // Worked example: "mapboxPlay" contains "Play" with ignoreCase false, so GooglePlay is
            // chosen. A name with "Hui" but no "Play" gives AppGallery, and any other name throws
            // IllegalStateException, which surfaces at the first get() of AppInfo.
            if (StringsKt.contains("mapboxPlay", "Play", false)) {
              name = AppStoreName.GooglePlay;
            } else {
              if (!StringsKt.contains("mapboxPlay", "Hui", false)) {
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
            DeviceIdProvider userIdProvider = component.userIdProvider.get();
            // Slot 0 of delegatedProperties goes with the userDataStore delegate. Each case that
            // opens a preferences store pairs a fixed slot with its own field: 5 with debug, 8
            // with map settings, 7 with purchases, 4 with calbevex and 2 with app config. Keep
            // each pair together when editing.
            KProperty<Object> property = DataStoreFactory.delegatedProperties[0];
            Context context = dataStoreFactory.context;
            // The delegate and the slot read from delegatedProperties must belong together;
            // passing another slot hands the delegate a property it was not declared for.
            DataStore store =
                (DataStore) dataStoreFactory.userDataStore.getValue(context, property);
            return (T) new UserDataStore(store, userIdProvider);
          }

        case 6:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            return (T) new DataStoreFactory(context);
          }

        case 7:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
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
            // Building the logger first builds QualityManagerHolder (id 10), which in turn builds
            // the DefaultErrorHandler (id 11).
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
            DeviceIdProvider userIdProvider = component.userIdProvider.get();
            KProperty<Object> property = DataStoreFactory.delegatedProperties[5];
            Context context = dataStoreFactory.context;
            DataStore store =
                (DataStore) dataStoreFactory.debugDataStore.getValue(context, property);
            return (T) new DebugDataStore(store, userIdProvider);
          }

        case 13:
          {
            GsonBuilder builder = new GsonBuilder();
            // Lenient mode makes Gson accept some malformed JSON, such as unquoted names, that
            // strict parsing rejects.
            builder.setLenient();
            return (T) builder.create();
          }

        case 14:
          return (T) new LowMemoryController();

        case 15:
          {
            // The four provider reads here each resolve their own subgraph. The ContextHolder is a
            // new one around the application context, separate from the one provideDataHelper
            // builds.
            UserInteractor userInteractor = component.userRepositoryProvider.get();
            AppAnalyticsManager analyticsManager = component.appAnalyticsProvider.get();
            CurrencyLocaleMap currencyLocaleMap = component.profileProvider.get();
            StylePreloader stylePreloader = component.searchRepositoryProvider.get();
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            ContextHolder contextProvider = new ContextHolder(context);
            CoroutineScope scope = component.coroutineScopeProvider.get();
            return (T) new StartupCoordinator(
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
            // Combines the purchase repository of id 29 and the registered purchase repository of
            // id 30; the use case itself is new per call.
            RegisterPurchaseUseCase purchaseStateSource =
                new RegisterPurchaseUseCase(purchaseRepository, registeredPurchaseRepository);
            // A private scope with its own SupervisorJob on Dispatchers.IO, made on each get();
            // cancelling the shared job of id 23 does not reach it.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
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
            return (T) new ControlActions(userDataStore);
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
            Preconditions.checkNotNullFromProvides(context);
            // ProductsFactory and the logger are held by DoubleCheck, so BillingManager shares
            // them with ProductsConfigDataStore and every other logger reader.
            ProductsFactory productsFactory = component.weatherApiProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new BillingManager(context, productsFactory, scope, debug);
          }

        case 21:
          return (T) new DefaultProductsFactory();

        case 22:
          {
            CoroutineContext job = component.jobProvider.get();
            CoroutineDispatcher dispatcher = component.dispatcherProvider.get();
            // job.plus(dispatcher) merges both into one context; CoroutineScope only adds a Job
            // when the context has none, and here the SupervisorJob of id 23 is present.
            return (T) CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
          }

        case 23:
          // SupervisorJob(null) has no parent, so the scope built on it is ended only by
          // cancelling this job.
          return (T) SupervisorKt.SupervisorJob(null);

        case 24:
          {
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            Preconditions.checkNotNullFromProvides(dispatcher);
            return (T) dispatcher;
          }

        case 25:
          return (T) new ProductDetailsStateHolder();

        case 26:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            MapSettingsMapper mapSettingsMapper = new MapSettingsMapper();
            WeatherModelMapper weatherModelMapper = component.weatherModelProvider.get();
            HDSettingsController hdSettings = component.hdSettingsProvider.get();
            KProperty<Object> property = DataStoreFactory.delegatedProperties[8];
            Context context = dataStoreFactory.context;
            DataStore store =
                (DataStore) dataStoreFactory.mapSettingsDataStore.getValue(context, property);
            return (T) new MapSettingsDataStore(store, weatherModelMapper, mapSettingsMapper, hdSettings);
          }

        case 27:
          {
            // Reads the module stored as androidAppCompat, the last constructor argument, not
            // activityHolder.
            WeatherModelKeyMapper keyMapper = MapModule.provideKeyMapper(component.androidAppCompat);
            WeatherModelNameMapper nameMapper = new WeatherModelNameMapper();
            ModelProvider descriptionMapper = new ModelProvider();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new WeatherModelMapper(keyMapper, nameMapper, descriptionMapper, debug);
          }

        case 28:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            // HDSettingsController reads the app's default shared preferences, the same file
            // UnitsManager gets in case 54, so their keys share one namespace.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return (T) new HDSettingsController(sharedPreferences);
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
            KProperty<Object> property = DataStoreFactory.delegatedProperties[7];
            Context context = dataStoreFactory.context;
            DataStore store =
                (DataStore) dataStoreFactory.purchasesDataStore.getValue(context, property);
            return (T) new RegisteredPurchaseDataStore(store);
          }

        case 32:
          {
            AnalyticsManager analyticsManager = component.mapSettingsStoreProvider.get();
            WeatherModelMapper weatherModelMapper = component.weatherModelProvider.get();
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            ClientProvider clientProvider = component.sharedClientProvider.get();
            // AppsFlyerUidProvider is new per call over the shared client of id 35; the other six
            // arguments come from providers in the order AppAnalyticsManager's constructor takes
            // them.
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
            // Builds AnalyticsManager from the systems map, an event factory, a new
            // AnalyticsMapper and an UnsentTrafficEventsProcessor that pairs a remote repository
            // made here with the local one of id 40.
            SystemsMap systemsMap = component.mapRepositoryProvider.get();
            TrafficPurchaseEventFactory eventFactory = component.mapDataProvider.get();
            AnalyticsMapper analyticsMapper = new AnalyticsMapper();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            RemoteUnsentTrafficEventRepository remoteRepository =
                new RemoteUnsentTrafficEventRepository(api, debug);
            LocalTrafficRepository localRepository = component.mapMapperProvider.get();
            // Second read of id 39; whether it yields the same TrafficPurchaseEventFactory as
            // eventFactory above depends on how ListFormatter.create wraps that id.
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
            Preconditions.checkNotNullFromProvides(context);
            ClientProvider clientProvider = component.sharedClientProvider.get();
            // All five systems share the one client of id 35; only the Appsflyer system also takes
            // the context.
            WindyAnalyticsSystem internalClient = new WindyAnalyticsSystem(clientProvider);
            AppsflyerAnalyticsSystem appsflyerClient = new AppsflyerAnalyticsSystem(context, clientProvider);
            AmplitudeAnalyticsSystem amplitudeClient = new AmplitudeAnalyticsSystem(clientProvider);
            FacebookAnalyticsClient facebookClient = new FacebookAnalyticsClient(clientProvider);
            FirebaseAnalyticsSystem firebaseClient = new FirebaseAnalyticsSystem(clientProvider);
            Pair[] entries = new Pair[5];
            entries[0] = new Pair<>(AnalyticsProvider.Windy, internalClient);
            entries[1] = new Pair<>(AnalyticsProvider.Appsflyer, appsflyerClient);
            entries[2] = new Pair<>(AnalyticsProvider.Amplitude, amplitudeClient);
            entries[3] = new Pair<>(AnalyticsProvider.Facebook, facebookClient);
            entries[4] = new Pair<>(AnalyticsProvider.Firebase, firebaseClient);
            // mapOf keeps insertion order and keeps the last value for a repeated key; with five
            // distinct AnalyticsProvider keys the map holds five entries.
            Map map = MapsKt.mapOf(entries);
            return (T) new SystemsMap(map);
          }

        case 35:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            ResourceProvider resourceProvider = component.resourceManagerProvider.get();
            AttributionState attributionState = component.mapProvider.get();
            // attributionDebug and debug come from the same DoubleCheck provider, so they are one
            // object.
            DebugLogger attributionDebug = component.preferencesProvider.get();
            AttributionListener attributionReporter =
                new AttributionListener(attributionState, attributionDebug);
            AnalyticsStore analyticsStore = component.analyticsProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            // The cast requires appModule.context to be the Application; any other Context makes
            // this case throw ClassCastException.
            Application application = (Application) context;
            return (T) new app.factory.ViewModelFactory(
                application, resourceProvider, attributionReporter, debug, analyticsStore);
          }

        case 36:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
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
            Preconditions.checkNotNullFromProvides(context);
            return (T) new LocalTrafficRepository(context);
          }

        case 41:
          {
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            // BeldeNoRepository and ShownBeldeNoRepository are built here on each get(); only
            // their inputs come from providers.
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
            Preconditions.checkNotNullFromProvides(context);
            return (T) new PopupPreferences(context);
          }

        case 43:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            return (T) new PopupSettings(context);
          }

        case 44:
          return (T) new PopupNoteListener();

        case 45:
          {
            UserDataStore userDataStore = component.userDataStoreProvider.get();
            return (T) new DradeTiaProvider(userDataStore);
          }

        case 46:
          {
            CoroutineScope scope = component.ioScopeProvider.get();
            return (T) new CurrencyLocaleMap(scope);
          }

        case 47:
          {
            CoroutineContext job = component.ioJobProvider.get();
            CoroutineDispatcher dispatcher = component.ioDispatcherProvider.get();
            // Same pattern as case 22, but with job 48 and Dispatchers.Default, so work launched
            // here runs on the shared CPU pool rather than the IO pool.
            return (T) CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
          }

        case 48:
          return (T) SupervisorKt.SupervisorJob(null);

        case 49:
          {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            Preconditions.checkNotNullFromProvides(dispatcher);
            return (T) dispatcher;
          }

        case 50:
          {
            StyleDataSource styleDataSource = component.searchProvider.get();
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            ResourceProvider resourceProvider = component.resourceManagerProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            // StyleLoader is new per call; StylePreloader runs on the shared scope of id 22.
            StyleLoader styleLoader = new StyleLoader(context, resourceProvider, debug);
            CoroutineScope scope = component.coroutineScopeProvider.get();
            return (T) new StylePreloader(styleDataSource, styleLoader, scope);
          }

        case 51:
          return (T) new StyleDataSource();

        case 52:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            PlayUpdateManager updateClient = new PlayUpdateManager(context);
            return (T) new AppUpdateManager(updateClient);
          }

        case 53:
          {
            ClientProvider clientProvider = component.sharedClientProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            // DeepLinkReceiver and SocialPlatformAdapter are new per call; the receiver shares the
            // client of id 35 and the logger.
            DeepLinkReceiver deepLinkReceiver = new DeepLinkReceiver(clientProvider, debug);
            SocialPlatformAdapter deepLinkParser = new SocialPlatformAdapter();
            return (T) new DeeplinkManager(deepLinkReceiver, deepLinkParser);
          }

        case 54:
          {
            ResourceProvider resourceProvider = component.resourceManagerProvider.get();
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            TidalDatumCodec mapper = component.mapperProvider.get();
            // Same default SharedPreferences file as case 28, so UnitsManager and
            // HDSettingsController read and write one namespace.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return (T) new UnitsManager(resourceProvider, sharedPreferences, mapper);
          }

        case 55:
          return (T) new TidalDatumCodec();

        case 56:
          {
            CoroutineContext job = component.mainJobProvider.get();
            CoroutineDispatcher dispatcher = component.mainDispatcherProvider.get();
            // The scope uses Dispatchers.Main, so work launched in it runs on the main thread.
            return (T) CoroutineScopeKt.CoroutineScope(job.plus(dispatcher));
          }

        case 57:
          return (T) SupervisorKt.SupervisorJob(null);

        case 58:
          {
            MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
            Preconditions.checkNotNullFromProvides(dispatcher);
            return (T) dispatcher;
          }

        case 59:
          {
            OverlayIconFactory overlayIconFactory = component.retrofitProvider.get();
            return (T) new WindyBitmapDescriptorFactory(overlayIconFactory);
          }

        case 60:
          {
            // A new Counter per get(); the DoubleCheck around id 60 means this runs once.
            Counter bitmapCache = new Counter();
            return (T) new CachedBitmapDescriptorFactory(bitmapCache);
          }

        case 61:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            KProperty<Object> property = DataStoreFactory.delegatedProperties[4];
            Context context = dataStoreFactory.context;
            DataStore store =
                (DataStore) dataStoreFactory.calbevexDataStore.getValue(context, property);
            return (T) new CalbevexSettingsDataStore(store);
          }

        case 62:
          {
            DebugLogger debug = component.preferencesProvider.get();
            // Both reads return the one DoubleCheck-held logger, so the TileInterceptor and the
            // client log through the same object.
            DebugLogger interceptorDebug = component.preferencesProvider.get();
            TileInterceptor tileInterceptor = new TileInterceptor(interceptorDebug);
            return (T) new selverel.ClientProvider(debug, tileInterceptor);
          }

        case 63:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            MapRendererLoader mapRendererLoader = new MapRendererLoader(context);
            // MapInitializer gets the main-thread scope of id 56.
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
            // Every get() makes its own cache factory here; AppConfigRepository and the IO scope
            // below are also new per call.
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            DebugLogger debug = component.preferencesProvider.get();
            AppConfigRepository remoteSource = new AppConfigRepository(appInfo, debug, api, cacheFactory);
            AppConfigDataStore appConfigDataStore = component.appConfigStoreProvider.get();
            AppAnalyticsManager analyticsManager = component.appAnalyticsProvider.get();
            // Its own SupervisorJob on IO, independent of the shared scope of id 22.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
            return (T) new AppConfigInteractor(remoteSource, appConfigDataStore, analyticsManager, scope);
          }

        case 66:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            DebugLogger debug = component.preferencesProvider.get();
            // BaseCacheDir is new per call and carries the context and logger into
            // CacheConfigFactory.
            BaseCacheDir cacheConfigProvider = new BaseCacheDir(context, debug);
            return (T) new CacheConfigFactory(cacheConfigProvider);
          }

        case 67:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            // ConfigStore feeds ConfigHolder, which AppConfigDataStore receives as its serializer
            // for the slot 2 store.
            ConfigStore appConfigMapper = new ConfigStore();
            ConfigHolder serializer = new ConfigHolder(appConfigMapper);
            KProperty<Object> property = DataStoreFactory.delegatedProperties[2];
            Context context = dataStoreFactory.context;
            DataStore store =
                (DataStore) dataStoreFactory.appConfigDataStore.getValue(context, property);
            return (T) new AppConfigDataStore(store, serializer);
          }

        case 68:
          {
            AppInfo appInfo = component.sessionProvider.get();
            ApiProvider api = component.apiProvider.get();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            DebugLogger remoteDebug = component.preferencesProvider.get();
            ProductsConfigRepository remoteSource =
                new ProductsConfigRepository(appInfo, remoteDebug, api, cacheFactory);
            ProductsConfigDataStore productsConfigDataStore = component.routeProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ProductsManager(remoteSource, productsConfigDataStore, scope, debug);
          }

        case 69:
          {
            DataStoreFactory dataStoreFactory = component.dataStoreProvider.get();
            ProductsFactory productsFactory = component.weatherApiProvider.get();
            // Takes the DataStoreFactory itself rather than a store from a delegate slot, plus the
            // shared DefaultProductsFactory.
            return (T) new ProductsConfigDataStore(dataStoreFactory, productsFactory);
          }

        case 70:
          return (T) new EventBus();

        case 71:
          {
            WeatherModelKeyMapper keyMapper = MapModule.provideKeyMapper(component.androidAppCompat);
            MapLayerConverter mapLayerConverter = new MapLayerConverter();
            QualityCodec mapQualityMapper = new QualityCodec();
            // A cache factory of its own, as in cases 73, 74 and 75; the key mapper reads the
            // androidAppCompat module.
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new MapDataRepository(
                keyMapper, mapLayerConverter, mapQualityMapper, cacheFactory, api, debug);
          }

        case 72:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new OfflineMapDataRepository(context, debug);
          }

        case 73:
          {
            FrontRenderer frontRenderer = new FrontRenderer();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new FrontsRepository(frontRenderer, cacheFactory, api, debug);
          }

        case 74:
          {
            WeatherModelNameMapper nameMapper = new WeatherModelNameMapper();
            // Units come from UnitsManager (id 54) through a new UnitsAdapter.
            UnitsManager unitsManager = component.cacheProvider.get();
            UnitsAdapter unitsAdapter = new UnitsAdapter(unitsManager);
            // This ContextHolder is the distance calculator built only for the PrinotroPathBuilder
            // below. It is not the one provideDataHelper returns.
            geo.ContextHolder contextHolder = new geo.ContextHolder();
            PrinotroPathBuilder prinotroPathBuilder = new PrinotroPathBuilder(unitsAdapter, contextHolder);
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new PrinotroRepository(nameMapper, prinotroPathBuilder, cacheFactory, api, debug);
          }

        case 75:
          {
            WeatherModelKeyMapper keyMapper = MapModule.provideKeyMapper(component.androidAppCompat);
            MapLayerConverter mapLayerConverter = new MapLayerConverter();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new TimePeriodRepository(keyMapper, mapLayerConverter, cacheFactory, api, debug);
          }

        case 76:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            FusedLocationClientProvider fusedLocationClientProvider = component.adsProvider.get();
            // The context is read and checked again for the location storage; both reads return
            // the same appModule.context.
            Context storageContext = component.appModule.context;
            Preconditions.checkNotNullFromProvides(storageContext);
            LastKnownLocationStorage lastKnownLocationStorage = new LastKnownLocationStorage(storageContext);
            LastKnownLocationRepository locationRepository = new LastKnownLocationRepository(lastKnownLocationStorage);
            LocationPriorityMapper locationPriorityMapper = new LocationPriorityMapper();
            LocationAnalytics locationAnalytics = new LocationAnalytics(1);
            return (T) new LocationManagerImp(
                context, fusedLocationClientProvider, locationRepository, locationPriorityMapper, locationAnalytics);
          }

        case 77:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            return (T) new FusedLocationClientProvider(context);
          }

        case 78:
          {
            // Both static helpers build new wrappers per call: a CacheCleaner around the
            // CmiRepository of id 79 and a ContextHolder around the StorageBundle of id 80, which
            // resolves ids 81 and 82.
            CacheCleaner placeChatSource = AppComponent.provideBillingHelper(component);
            ContextHolder contextHolder = AppComponent.provideDataHelper(component);
            return (T) new CacheHolder(placeChatSource, contextHolder);
          }

        case 79:
          {
            AppInfo appInfo = component.sessionProvider.get();
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new CmiRepository(appInfo, debug, api, cacheFactory);
          }

        case 80:
          {
            Storage storage = component.remoteConfigClientProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new StorageBundle(storage, debug);
          }

        case 81:
          {
            MapProviders mapProviders = component.remoteConfigProvider.get();
            return (T) new HistoryRepository(mapProviders);
          }

        case 82:
          {
            Context context = component.appModule.context;
            Preconditions.checkNotNullFromProvides(context);
            // This GeoCellGrid is new and distinct from the one case 89 creates.
            GeoCellGrid geoCellGrid = new GeoCellGrid();
            return (T) new RoomRepositoryProvider(context, geoCellGrid);
          }

        case 83:
          return (T) DataModule.provideChatStore(component.dataStoreProvider.get());

        case 84:
          {
            // provideQueryHelper reads the MapInitializer of id 63, so building this repository
            // also resolves the main-thread scope.
            IxnoVoStyleOptionsFactory mapStyleOptionsFactory = AppComponent.provideQueryHelper(component);
            LowMemoryController lowMemoryController = component.regionsProvider.get();
            CoroutineScope scope = component.coroutineScopeProvider.get();
            return (T) new MapStyleRepository(mapStyleOptionsFactory, lowMemoryController, scope);
          }

        case 85:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new ForecastRepository(cacheFactory, api, debug);
          }

        case 86:
          {
            UnitsManager unitsManager = component.cacheProvider.get();
            TidalDatumCodec mapper = component.mapperProvider.get();
            return (T) new TidalDatumProvider(unitsManager, mapper);
          }

        case 87:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new WeatherStationsRepository(cacheFactory, api, debug);
          }

        case 88:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new MarinaClusterRepository(cacheFactory, api, debug);
          }

        case 89:
          // Reads RoomRepositoryProvider (id 82), a new SpotMapper from provideLocationHelper, a
          // new GeoCellGrid and the logger.
          return (T) DataModule.provideFeedApi(
              component.remoteConfigProvider.get(),
              AppComponent.provideLocationHelper(component),
              new GeoCellGrid(),
              component.preferencesProvider.get());

        case 90:
          // The writer is built over the controller of id 91, whose get() first resolves ids 92
          // and 93.
          return (T) DataModule.provideCacheWriter(component.cacheReaderProvider.get());

        case 91:
          return (T) StorageModule.provideCacheReader(
              component.cacheStoreProvider.get(),
              component.cacheManagerProvider.get(),
              component.preferencesProvider.get());

        case 92:
          // Reads RoomRepositoryProvider (id 82) and the logger.
          return (T) WorkerModule.provideCacheStore(
              component.remoteConfigProvider.get(), component.preferencesProvider.get());

        case 93:
          return (T) StorageModule.provideCacheManager(component.preferencesProvider.get());

        case 94:
          // Both auth cases pass the scopeHolder module with the DataStoreFactory.
          return (T) StorageModule.provideAuthProvider(component.scopeHolder, component.dataStoreProvider.get());

        case 95:
          return (T) AuthStoreModule.provideAuthStore(component.scopeHolder, component.dataStoreProvider.get());

        case 96:
          {
            UniversalCacheFactoryImpl cacheFactory = component.createLocalStore();
            // A new WeatherResponseMapper with all its mappers is built for each get().
            WeatherResponseMapper authMappers = AppComponent.provideAuthHelper(component);
            ApiProvider api = component.apiProvider.get();
            DebugLogger debug = component.preferencesProvider.get();
            return (T) new SpotMetaDataRepository(cacheFactory, authMappers, api, debug);
          }

        case 97:
          // Gets the shared client of id 35, a new cache factory and the logger.
          return (T) MapModule.provideAuthRepository(
              component.sharedClientProvider.get(),
              component.createLocalStore(),
              component.preferencesProvider.get());

        default:
          // Reached only for an id outside 0 to 97; the AssertionError carries the id, so new
          // ProviderFactory(this, 98) fails on its first get().
          throw new AssertionError(id);
      }
    }
  }
}
