/*
 * Drives the main map screen: a fragment that builds its presenter, controllers and view model by
 * hand from the app's dependency components, inflates its layout into a binding, and forwards its
 * own lifecycle calls to the embedded MapView. When the map object arrives in d, it is stored,
 * handed to MapController and each of its overlays, used to fill the shared FastMapProjection, and
 * published through mapHolder. Map positions passed to i place a pin tagged current_pin and are
 * reported to the view model and presenter, while timeline callbacks format the selected time or
 * start a date-selection task. Between onStart and onStop the view model observes the shared
 * AppState billing, grid and data states. onCreate must run before onCreateView, and both before
 * the map-dependent methods, because each later step reads fields the earlier one sets.
 */
package wind.hub.ui.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsManager;

import animation.MapAnimationAdapter;

import app.windy.gl.view.GLTextureView;

import appstate.AppState;
import appstate.BillingState;
import appstate.DataState;
import appstate.GridState;

import ba.e_2;

import badge.MapBadgeController;

import badgefeature.MapDataBadgeFeature;

import base.BaseFragment;

import billing.PurchaseState;

import callback.CallbackManager;

import cc.v_2;

import choices.ChoiceDividerDelegate;
import choices.ChoiceHeaderDelegate;

import clock.Clock;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import component.CoreComponent;
import component.MapComponent;
import component.MapSettingsComponent;

import core.Extensions;

import databinding.FragmentMainBinding;

import datetime.DateRepository;
import datetime.DateTimeFormatterRepository;

import forecaststate.ForecastState;

import g3.r_2;
import g3.u_2;
import g3.x_2;

import grid.GridOverlay;

import gridinfo.GridInfo;
import gridinfo.GridInfoInteractor;

import gridsettings.GridSettingsRepository;

import i.s_2;

import isolineinfo.IsolineInfoInteractor;

import isolines.IsolinesSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import layerinfo.LayerInfoInteractor;

import legend.LegendMapper;

import location.LocationProvider;

import m7.w_2;

import mainscreen.MainPresenter;

import mapdata.DataAdapterDelegate;
import mapdata.MapDataInteractor;
import mapdata.PreviewCollapseListener;

import mapholder.MapHolder;

import maplayers.MapController;
import maplayers.PinHolder;

import mapsettings.MapSettingsRepository;

import menu.MenuController;

import modelinfo.ModelInfoInteractor;

import navigation.Navigator;

import observers.MainStateObserver;

import overlay.MapOverlay;

import p2.o_2;

import palette.ColorSchemeProvider;
import palette.PaletteProvider;

import particles.ParticleRenderer;

import preferences.PreferencesRepository;

import pro.ProInteractor;

import projection.FastMapProjection;

import purchaseinfo.PurchaseInteractor;

import purchases.PurchaseRepository;

import resources.ResourceManager;

import selectdata.SelectDataAdapterDelegate;

import selectedchoices.SelectedChoicesAdapterDelegate;

import selectedtime.SelectedTimeController;

import settings.SettingsRepository;

import spots.SpotsRepository;

import spotsfilter.SpotsFilter;

import spotsinteractor.SpotsInteractor;

import spotsmapping.SpotsMapper;

import subscription.SubscriptionOffer;
import subscription.SubscriptionRepository;
import subscription.SubscriptionStatus;

import surface.MapSurfaceRepository;

import t9.p_2;

import tabs.TabsAdapterDelegate;

import timeformat.TimeFormatter;

import timeline.TimelineController;

import timelinedata.TimelineDataMapper;

import timelinemetrics.TimelineMetrics;

import timelinescroll.TimelineCallback;
import timelinescroll.TimelineScrollObserver;

import timemodel.SelectedTime;

import ui.MapViewModel;
import ui.MapViewModelFactory;
import ui.SaveCameraPositionTask;
import ui.SelectDateTask;

import units.UnitsInteractor;
import units.UnitsState;

import v1.h_2;

import weatherdata.LayerDataSource;
import weatherdata.ModelDataSource;
import weatherdata.OverlayDataSource;

import wind.hub.presentation.callback.LifecycleCallback;
import wind.hub.presentation.forecast.preview.ForecastPreviewView;
import wind.hub.ui.buypro.BuyProBanner;
import wind.hub.view.selected.time.SelectedTimeView;

import y9.c0_2;

import z9.a_2;
import z9.b_2;

/**
 * A single instance receives fragment lifecycle, layout, inset, timeline-scroll, preview-collapse
 * and several map listener calls, so fields set in one callback are read in others and the order
 * of those callbacks matters.
 */
public final class MainFragment extends BaseFragment implements b_2, a_2.b_2, a_2.a_3, a_2.c_2, TimelineCallback, ViewTreeObserver.OnGlobalLayoutListener, a_2.d_2, PreviewCollapseListener {
    /**
     * Created in onCreateView and reset to null in onDestroyView; every method here that reads it
     * without a check assumes the view exists, and only onSaveInstanceState tests it for null
     * first.
     */
    public FragmentMainBinding binding;
    /**
     * Set only in onCreateView from the map, timeline and menu controllers; j, i, d and
     * updateSelectedTime dereference it, so they need the view to have been created.
     */
    public MainPresenter presenter;
    /**
     * Created empty in onCreate and filled by updateProjection with the map view's size, a row
     * height, per-row latitudes and edge longitudes; the same instance is handed to MapController
     * in onCreateView, so it sees every update.
     */
    public FastMapProjection fastMapProjection;
    /**
     * Null until d stores the map; placePin, j and updateProjection skip their map work while it
     * is null.
     */
    public a_2 map;
    /**
     * Taken from the map component in onCreate; onViewCreated adds a LifecycleCallback to its
     * callbacks list.
     */
    public CallbackManager callbackManager;
    /**
     * Fetched from the fragment's ViewModelStore in onCreate, so it can outlive this fragment
     * instance; it is also the billing, grid and data observer registered in onStart and removed
     * in onStop.
     */
    public MapViewModel viewModel;
    /**
     * Logs the map_select_point and timeline_change_date events.
     */
    public AnalyticsManager analyticsManager;
    /**
     * Holds a resource manager and caches the scaled pin bitmap that placePin builds on first use.
     */
    public PinHolder pinHolder;
    /**
     * Created in onCreate with this fragment as its TimelineCallback and attached to the timeline
     * list in onViewCreated.
     */
    public TimelineScrollObserver timelineScrollObserver;
    /**
     * Marker returned by the last placePin that had a map, tagged current_pin; null before any pin
     * is placed or when placePin ran without a map.
     */
    public e_2 currentPin;
    /**
     * Receives the map at the end of d and is notified then, after the controllers and the
     * projection have already been updated.
     */
    public final MapHolder mapHolder = new MapHolder();

    /**
     * Calls refresh on the particle renderer, then, when a map exists, reads the CameraPosition
     * from c() and passes a SaveCameraPositionTask holding the view model and that position to
     * v_2.C, using h_2.k of the view model.
     */
    @Override
    public final void j() {
        MainPresenter mainPresenter = this.presenter;
        mainPresenter.mapController.animationAdapter.particleRenderer.refresh();
        a_2 googleMap = this.map;
        // The particle refresh above runs even without a map; only saving the camera position
        // needs one.
        if (googleMap != null) {
            MapViewModel mapViewModel = this.viewModel;
            CameraPosition cameraPosition = googleMap.c();
            v_2.C(h_2.k(mapViewModel), null, null, new SaveCameraPositionTask(mapViewModel, cameraPosition, null), 3, null);
        }
    }

    /**
     * Reads the marker's tag through marker.a.i() and o9.d_2.o, then returns false only for the
     * marker tagged current_pin in placePin and true for any other tag value.
     */
    @Override
    public final boolean h(e_2 marker) {
        Object tag;
        try {
            tag = o9.d_2.o(marker.a.i());
        } catch (RemoteException e) {
            throw new r3.c_2(e);
        }
        return !Objects.equals(tag, "current_pin");
    }

    /**
     * Handles a map position: with menus open it only closes them; otherwise it places the pin
     * there, passes the position to the view model and then to the presenter, and logs
     * map_select_point.
     */
    @Override
    public final void i(LatLng position) {
        MainPresenter mainPresenter = this.presenter;
        boolean noMenuOpen = mainPresenter.menuController.openMenus.isEmpty();
        // Defaults to selecting the point and is cleared when a menu had to be closed, so one call
        // never both closes menus and moves the pin.
        boolean selectPoint = true;
        // A tap while a menu is open only closes the menus.
        if (!noMenuOpen) {
            mainPresenter.closeMenus();
            selectPoint = false;
        }
        // placePin runs before the view model and presenter are told, so when a map exists
        // currentPin already refers to the new marker by the time they are called.
        if (selectPoint) {
            placePin(position);
            MapViewModel mapViewModel = this.viewModel;
            mapViewModel.onPointSelected(position);
            MainPresenter mainPresenter2 = this.presenter;
            mainPresenter2.onPointSelected(position);
            AnalyticsManager manager = this.analyticsManager;
            manager.logEvent("map_select_point");
        }
    }

    /**
     * Starts a location request only when the provider has no stored task and holds location
     * permission; the resulting task is saved in locationProvider.task, so a second call while
     * that field is set does nothing.
     */
    @Override
    public final void k() {
        MapViewModel mapViewModel = this.viewModel;
        LocationProvider locationProvider = mapViewModel.locationProvider;
        if (locationProvider.task == null && locationProvider.hasLocationPermission()) {
            y9.a_2 locationClient = locationProvider.locationClient;
            // The request is configured by writing its fields and setters directly; the numeric
            // arguments are passed through exactly as given.
            LocationRequest request = new LocationRequest();
            request.s = true;
            request.D(104);
            LocationRequest.F(0L);
            request.l = 0L;
            if (!request.n) {
                request.m = (long) (0L / 6.0);
            }
            LocationRequest.F(0L);
            request.n = true;
            request.m = 0L;
            // The expiry is 30000 ms after the current elapsed-realtime clock; the subtraction
            // check avoids overflow, so a clock of 5000 gives 35000, while a clock within 30000 of
            // Long.MAX_VALUE leaves the expiry at Long.MAX_VALUE.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long expirationTime = Long.MAX_VALUE;
            if (30000L <= Long.MAX_VALUE - elapsedRealtime) {
                expirationTime = elapsedRealtime + 30000L;
            }
            request.o = expirationTime;
            // A negative expiry is clamped to zero before the request is wrapped.
            if (expirationTime < 0L) {
                request.o = 0L;
            }
            // Wraps the request in p_2 and then validates it: when k.n() exceeds k.l the call
            // stops with an IllegalArgumentException whose message carries both values, and no
            // task is started.
            p_2 internalRequest = p_2.n(null, request);
            internalRequest.s = true;
            if (internalRequest.k.n() > internalRequest.k.l) {
                LocationRequest locationRequest = internalRequest.k;
                long interval = locationRequest.l;
                long maxWaitTime = locationRequest.n();
                String message = new StringBuilder(120)
                        .append("could not set max age when location batching is requested, interval=").append(interval)
                        .append("maxWaitTime=").append(maxWaitTime).toString();
                throw new IllegalArgumentException(message);
            }
            internalRequest.u = 10000L;
            // Submits the call through locationClient.b; locationProvider is then passed to the
            // returned task's d and b with ga.k_2.a as executor and to c, and the task is stored
            // on the provider before c is called.
            w_2 call = new w_2(locationClient, internalRequest);
            h9.i_2.a_2 builder = new h9.i_2.a_2<>(null);
            builder.a = call;
            builder.c = new f9.d_2[]{c0_2.a};
            builder.d = 2415;
            ga.i_2 task = locationClient.b(0, builder.a());
            ga.v_2 taskImpl = (ga.v_2) task;
            Executor executor = ga.k_2.a;
            taskImpl.d(executor, locationProvider);
            taskImpl.b(executor, locationProvider);
            locationProvider.task = task;
            task.c(locationProvider);
        }
    }

    /**
     * Calls a() on any previous marker and clears currentPin first, so currentPin stays null when
     * no map exists; otherwise it adds a marker at latLng with the cached pin image, tags it
     * current_pin and applies a camera update built from latLng.
     */
    public final void placePin(LatLng latLng) {
        e_2 pin = this.currentPin;
        if (pin != null) {
            pin.a();
        }
        this.currentPin = null;
        a_2 googleMap = this.map;
        if (googleMap != null) {
            ba.f_2 markerOptions = new ba.f_2();
            markerOptions.k = latLng;
            PinHolder holder = this.pinHolder;
            Bitmap pinBitmap = holder.pinBitmap;
            // The scaled bitmap is built once from ic_map_pin at the map_pin_width by
            // map_pin_height dimensions and stored in PinHolder, so later pins reuse it; the float
            // dimensions are truncated, so 40.6 px becomes 40, and the cast requires the drawable
            // to be a BitmapDrawable.
            if (pinBitmap == null) {
                int height = (int) holder.resourceManager.getDimension(com.lansavel.marine.weather.R.dimen.map_pin_height);
                int width = (int) holder.resourceManager.getDimension(com.lansavel.marine.weather.R.dimen.map_pin_width);
                pinBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) holder.resourceManager.getDrawable(com.lansavel.marine.weather.R.drawable.ic_map_pin))
                        .getBitmap(), width, height, false);
                holder.pinBitmap = pinBitmap;
            }
            markerOptions.n = u7.h_2.e(pinBitmap);
            e_2 marker = googleMap.b(markerOptions);
            this.currentPin = marker;
            try {
                // The current_pin tag set here is what h checks to tell this marker apart from any
                // other.
                marker.a.a1(new o9.d_2<>("current_pin"));
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
            o9.b_2 cameraUpdate;
            try {
                // The update comes from u7.h_2.a's b0 with latLng; a null result stops here with a
                // NullPointerException carrying the message null reference instead of reaching the
                // map.
                aa.a_2 cameraUpdateFactory = u7.h_2.a;
                com.google.android.gms.common.internal.f_2.i(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
                cameraUpdate = cameraUpdateFactory.b0(latLng);
                Objects.requireNonNull(cameraUpdate, "null reference");
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
            try {
                // The camera update is applied through googleMap.a.q after the marker is tagged,
                // so a failure here still leaves the tagged marker in currentPin.
                googleMap.a.q(cameraUpdate);
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
        }
    }

    /**
     * Recomputes fastMapProjection from the current map and view size; it does nothing before the
     * map exists, and when width or height is zero it stores that size but keeps the earlier row
     * height, latitudes and longitudes.
     */
    public final void updateProjection() {
        if (this.map != null) {
            int width = this.binding.mapView.getWidth();
            int height = this.binding.mapView.getHeight();
            FastMapProjection projection = this.fastMapProjection;
            a_2 googleMap = this.map;
            s_2 mapProjection;
            try {
                // A new s_2 is built from googleMap.a.V() on each call, so every sample in this
                // pass reads the map as it is at call time.
                mapProjection = new s_2(googleMap.a.V());
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
            projection.width = width;
            projection.height = height;
            if (width != 0 && height != 0) {
                // Samples ten rows: the latitude of each row and the longitudes of the left and right edges.
                projection.rowHeight = height / 9;
                // Worked example: height 1000 gives rowHeight 111 by integer division, so rows 0
                // to 9 sample y = 0, 111, 222 up to 999; height 900 gives 100 and row 9 samples y
                // = 900, the bottom edge itself.
                int row = 0;
                while (true) {
                    int nextRow = row + 1;
                    int y = (int) (projection.rowHeight * row);
                    Point point = projection.point;
                    LatLng latLng;
                    // Only row 0 samples the left edge at x = 0; rows 1 to 9 each sample the right
                    // edge at x = width and overwrite rightLongitude, so the stored right
                    // longitude is the one from row 9.
                    if (row == 0) {
                        point.set(0, y);
                        latLng = mapProjection.o(projection.point);
                        // When mapProjection.o returns null for the point, the longitude and that
                        // row's latitude both fall back to 0.0 instead of failing.
                        if (latLng == null) {
                            projection.leftLongitude = 0.0;
                        } else {
                            projection.leftLongitude = latLng.longitude;
                        }
                    } else {
                        point.set(width, y);
                        latLng = mapProjection.o(projection.point);
                        if (latLng == null) {
                            projection.rightLongitude = 0.0;
                        } else {
                            projection.rightLongitude = latLng.longitude;
                        }
                    }
                    if (latLng == null) {
                        projection.latitudes[row] = 0.0;
                    } else {
                        projection.latitudes[row] = latLng.latitude;
                    }
                    // The loop stops after row 9, so exactly ten entries of latitudes are written
                    // and the array must hold at least ten.
                    if (nextRow >= 10) {
                        return;
                    }
                    row = nextRow;
                }
            }
        }
    }

    /**
     * Collapse callback from the forecast preview, which gets this fragment as its listener in
     * onCreateView; it calls a() on the current marker but keeps currentPin set, so the next
     * placePin calls a() on that same marker again before replacing it.
     */
    @Override
    public final void onSelectedTimeCollapsed() {
        e_2 pin = this.currentPin;
        if (pin != null) {
            pin.a();
        }
    }

    /**
     * Formats a UTC second count for the selected-time view: the seconds go onto the formatter's
     * calendar, the time part uses the 24-hour or 12-hour format and the day part is passed
     * through gf.g_2.v, and both are wrapped in a SelectedTime.
     */
    @Override
    public final void updateSelectedTime(long utcTimeInSec) {
        MainPresenter mainPresenter = this.presenter;
        SelectedTimeController selectedTimeController = mainPresenter.timelineController.selectedTimeController;
        SelectedTimeView selectedTimeView = selectedTimeController.selectedTimeView;
        TimeFormatter timeFormatter = selectedTimeController.timeFormatter;
        // The calendar belongs to the formatter and is overwritten on each call, so the Date is
        // read right after setting it; 90 seconds become 90,000 ms.
        timeFormatter.calendar.setTimeInMillis(utcTimeInSec * 1000L);
        Date date = timeFormatter.calendar.getTime();
        // DateFormat.is24HourFormat reads the device's clock setting from the repository's context
        // on each call, so the choice follows that setting rather than being fixed at
        // construction.
        String time = (DateFormat.is24HourFormat(timeFormatter.dateTimeFormatterRepository.context) ? timeFormatter.twentyFourHourFormat : timeFormatter.twelveHourFormat).format(date);
        String day = timeFormatter.dateFormat.format(date);
        String capitalizedDay = gf.g_2.v(day);
        selectedTimeView.setSelectedTime(new SelectedTime(time, capitalizedDay));
    }

    /**
     * Passes a SelectDateTask for the new UTC second value to v_2.C with the view model, then logs
     * timeline_change_date; unlike updateSelectedTime it does not touch the views directly.
     */
    @Override
    public final void onDateChanged(long utcTimeInSec) {
        MapViewModel mapViewModel = this.viewModel;
        v_2.C(h_2.k(mapViewModel), null, null, new SelectDateTask(mapViewModel, utcTimeInSec, null), 3, null);
        AnalyticsManager manager = this.analyticsManager;
        manager.logEvent("timeline_change_date");
    }

    /**
     * Assembles the screen's dependencies by hand: interactors and adapter delegates are built
     * from the map component's settings, core and repositories, combined into a
     * MapViewModelFactory, and the view model is fetched or created in the ViewModelStore; it ends
     * by creating the scroll observer, the analytics manager and the pin holder.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty projection; updateProjection fills it once the map and layout sizes
        // are known.
        this.fastMapProjection = new FastMapProjection(null, 0, 0, 10);
        this.callbackManager = Extensions.getComponent().mapComponent.callbackManager();
        MapComponent mapComponent = Extensions.getComponent().mapComponent;
        MapSettingsComponent settingsComponent = mapComponent.settings;
        ChoiceHeaderDelegate headerDelegate = new ChoiceHeaderDelegate();
        ChoiceDividerDelegate dividerDelegate = new ChoiceDividerDelegate();
        ModelDataSource modelDataSource = (ModelDataSource) settingsComponent.repositories.modelDataSource.getValue();
        PaletteProvider paletteProvider = (PaletteProvider) settingsComponent.paletteProvider.getValue();
        Clock clock = settingsComponent.core.clock;
        LegendMapper legendMapper = new LegendMapper(paletteProvider, clock);
        Clock clock2 = settingsComponent.core.clock;
        ModelInfoInteractor modelInfoInteractor = new ModelInfoInteractor(modelDataSource, legendMapper, clock2);
        LayerDataSource layerDataSource = (LayerDataSource) settingsComponent.repositories.layerDataSource.getValue();
        OverlayDataSource overlayDataSource = (OverlayDataSource) settingsComponent.repositories.overlayDataSource.getValue();
        LayerInfoInteractor layerInfoInteractor = new LayerInfoInteractor(layerDataSource, overlayDataSource);
        IsolinesSource isolinesSource = (IsolinesSource) settingsComponent.repositories.isolinesSource.getValue();
        CoreComponent core = settingsComponent.core;
        ResourceManager resourceManager = core.resourceManager;
        DateTimeFormatterRepository dateTimeFormatterRepository = core.dateTimeFormatterRepository;
        DateRepository dateRepository = new DateRepository(resourceManager, dateTimeFormatterRepository);
        IsolineInfoInteractor isolineInfoInteractor = new IsolineInfoInteractor(isolinesSource, dateRepository);
        SettingsRepository settingsRepository = settingsComponent.core.settingsRepository();
        ResourceManager resourceManager2 = settingsComponent.core.resourceManager;
        ColorSchemeProvider colorSchemeProvider = (ColorSchemeProvider) settingsComponent.colorSchemeProvider.getValue();
        UnitsInteractor unitsInteractor = new UnitsInteractor(settingsRepository, resourceManager2, colorSchemeProvider);
        ResourceManager resourceManager3 = settingsComponent.core.resourceManager;
        GridSettingsRepository gridSettingsRepository = settingsComponent.repositories.gridSettingsRepository;
        GridInfoInteractor gridInfoInteractor = new GridInfoInteractor(resourceManager3, gridSettingsRepository);
        SubscriptionRepository subscriptionRepository = settingsComponent.repositories.subscriptionRepository;
        ProInteractor proInteractor = new ProInteractor(subscriptionRepository);
        PurchaseRepository purchaseRepository = settingsComponent.repositories.purchaseRepository;
        PurchaseInteractor purchaseInteractor = new PurchaseInteractor(purchaseRepository);
        SpotsRepository spotsRepository = (SpotsRepository) settingsComponent.repositories.spotsRepository.getValue();
        SpotsMapper spotsMapper = new SpotsMapper();
        s_2 spotsMapperWrapper = new s_2(spotsMapper);
        SpotsFilter spotsFilter = new SpotsFilter();
        SpotsInteractor spotsInteractor = new SpotsInteractor(spotsRepository, spotsMapperWrapper, spotsFilter);
        // This MapSettingsRepository and the one built for MapDataInteractor are separate
        // instances, each over preferences fetched under the name map_settings_preferences, one
        // through the settings component's storage and one through the map component's.
        SharedPreferences preferences = settingsComponent.repositories.storage.preferencesProvider.get("map_settings_preferences");
        MapSettingsRepository mapSettingsRepository = new MapSettingsRepository(preferences);
        PreferencesRepository preferencesRepository = (PreferencesRepository) settingsComponent.repositories.preferencesRepository.getValue();
        // The select-data delegate gathers every interactor built above plus the map settings and
        // preferences repositories.
        SelectDataAdapterDelegate selectDataAdapterDelegate = new SelectDataAdapterDelegate(headerDelegate, dividerDelegate, modelInfoInteractor, layerInfoInteractor, isolineInfoInteractor, unitsInteractor, gridInfoInteractor, proInteractor, purchaseInteractor, spotsInteractor, mapSettingsRepository, preferencesRepository);
        MapSettingsComponent settingsComponent2 = mapComponent.settings;
        SelectedChoicesAdapterDelegate selectedChoicesAdapterDelegate = settingsComponent2.selectedChoicesAdapterDelegate;
        TabsAdapterDelegate tabsAdapterDelegate = (TabsAdapterDelegate) settingsComponent2.tabsAdapterDelegate.getValue();
        AnalyticsManager analytics = mapComponent.analytics.analyticsManager();
        LocationProvider locationProvider = mapComponent.repositories.locationProvider;
        CoreComponent mapCore = mapComponent.core;
        ResourceManager resourceManager4 = mapCore.resourceManager;
        SettingsRepository settingsRepository2 = mapCore.settingsRepository();
        ResourceManager resourceManager5 = mapComponent.core.resourceManager;
        DataAdapterDelegate dataAdapterDelegate = new DataAdapterDelegate(resourceManager5);
        SharedPreferences preferences2 = mapComponent.repositories.storage.preferencesProvider.get("map_settings_preferences");
        MapSettingsRepository mapSettingsRepository2 = new MapSettingsRepository(preferences2);
        MapDataInteractor mapDataInteractor = new MapDataInteractor(resourceManager4, settingsRepository2, dataAdapterDelegate, mapSettingsRepository2);
        GridSettingsRepository gridSettingsRepository2 = mapComponent.repositories.gridSettingsRepository;
        // The factory's create path runs only when the store holds no MapViewModel under the
        // default key.
        MapViewModelFactory factory = new MapViewModelFactory(selectDataAdapterDelegate, selectedChoicesAdapterDelegate, tabsAdapterDelegate, analytics, locationProvider, mapDataInteractor, gridSettingsRepository2);
        x_2 viewModelStore = getViewModelStore();
        // Follows the default ViewModelProvider lookup: the key is the default-key prefix plus the
        // canonical class name, and a class without a canonical name, such as a local or anonymous
        // one, is rejected.
        String canonicalName = MapViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<MapViewModel> modelClass = MapViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        r_2 model = viewModelStore.a.get(key);
        // An existing model of the right class is reused, which keeps the same MapViewModel across
        // fragment re-creation; a factory that is a g3.w_2 is then passed that model through b.
        if (modelClass.isInstance(model)) {
            if ((Object) factory instanceof g3.w_2) {
                ((g3.w_2) (Object) factory).b(model);
            }
        } else {
            // Otherwise the factory builds a new model, through c(key, class) when it is a u_2 and
            // through a(class) otherwise, and any model it displaces under that key has m() called
            // on it.
            model = (Object) factory instanceof u_2 ? ((u_2) (Object) factory).c(key, MapViewModel.class) : factory.a(MapViewModel.class);
            r_2 previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.m();
            }
        }
        // The reused branch checked isInstance, while the created branch relies on the factory
        // returning a MapViewModel for this cast to hold.
        this.viewModel = (MapViewModel) model;
        Context context = requireContext();
        TimelineMetrics timelineMetrics = new TimelineMetrics(context);
        // The observer holds this fragment as its callback together with TimelineMetrics built
        // from the context.
        this.timelineScrollObserver = new TimelineScrollObserver(this, timelineMetrics);
        this.analyticsManager = Extensions.getComponent().analytics.analyticsManager();
        ResourceManager pinResourceManager = Extensions.getComponent().mapComponent.core.resourceManager;
        // PinHolder starts without a bitmap; placePin fills its cache on first use.
        this.pinHolder = new PinHolder(pinResourceManager);
    }

    /**
     * Inflates fragment_main, binds every child view by id and fails if one is missing, then
     * builds MapController, TimelineController and MenuController around the binding and combines
     * them into presenter before returning the root.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Uses the fragment's own inflater with a null parent and attachToRoot false, so the
        // inflater and container passed in are not used and no parent layout params are applied to
        // the root.
        View inflate = getLayoutInflater().inflate(com.lansavel.marine.weather.R.layout.fragment_main, (ViewGroup) null, false);
        // i always holds the id being looked up, so the exception at the end names the first view
        // that was missing.
        int i = com.lansavel.marine.weather.R.id.errorButton;
        MaterialButton materialButton = (MaterialButton) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.errorButton);
        if (materialButton != null) {
            i = com.lansavel.marine.weather.R.id.error_text;
            MaterialTextView materialTextView = (MaterialTextView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.error_text);
            if (materialTextView != null) {
                i = com.lansavel.marine.weather.R.id.forecast_panel;
                AppCompatImageView appCompatImageView = (AppCompatImageView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.forecast_panel);
                if (appCompatImageView != null) {
                    i = com.lansavel.marine.weather.R.id.forecast_preivew;
                    ForecastPreviewView forecastPreviewView = (ForecastPreviewView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.forecast_preivew);
                    if (forecastPreviewView != null) {
                        i = com.lansavel.marine.weather.R.id.functionsList;
                        RecyclerView recyclerView = (RecyclerView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.functionsList);
                        if (recyclerView != null) {
                            i = com.lansavel.marine.weather.R.id.functionsListButton;
                            MaterialButton materialButton2 = (MaterialButton) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.functionsListButton);
                            if (materialButton2 != null) {
                                i = com.lansavel.marine.weather.R.id.geoLocButton;
                                MaterialButton materialButton3 = (MaterialButton) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.geoLocButton);
                                if (materialButton3 != null) {
                                    i = com.lansavel.marine.weather.R.id.legend;
                                    RecyclerView recyclerView2 = (RecyclerView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.legend);
                                    if (recyclerView2 != null) {
                                        i = com.lansavel.marine.weather.R.id.mainMenuButton;
                                        MaterialButton materialButton4 = (MaterialButton) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.mainMenuButton);
                                        if (materialButton4 != null) {
                                            i = com.lansavel.marine.weather.R.id.mainMenuList;
                                            RecyclerView recyclerView3 = (RecyclerView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.mainMenuList);
                                            if (recyclerView3 != null) {
                                                i = com.lansavel.marine.weather.R.id.map_animation;
                                                GLTextureView gLTextureView = (GLTextureView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.map_animation);
                                                if (gLTextureView != null) {
                                                    i = com.lansavel.marine.weather.R.id.map_banner;
                                                    BuyProBanner buyProBanner = (BuyProBanner) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.map_banner);
                                                    if (buyProBanner != null) {
                                                        i = com.lansavel.marine.weather.R.id.mapView;
                                                        MapView mapView = (MapView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.mapView);
                                                        if (mapView != null) {
                                                            i = com.lansavel.marine.weather.R.id.modelList;
                                                            RecyclerView recyclerView4 = (RecyclerView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.modelList);
                                                            if (recyclerView4 != null) {
                                                                i = com.lansavel.marine.weather.R.id.modelsListButton;
                                                                MaterialButton materialButton5 = (MaterialButton) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.modelsListButton);
                                                                if (materialButton5 != null) {
                                                                    i = com.lansavel.marine.weather.R.id.progressBar;
                                                                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.progressBar);
                                                                    if (linearProgressIndicator != null) {
                                                                        i = com.lansavel.marine.weather.R.id.selected_time;
                                                                        SelectedTimeView selectedTimeView = (SelectedTimeView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.selected_time);
                                                                        if (selectedTimeView != null) {
                                                                            i = com.lansavel.marine.weather.R.id.timeLine;
                                                                            RecyclerView recyclerView5 = (RecyclerView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.timeLine);
                                                                            if (recyclerView5 != null) {
                                                                                i = com.lansavel.marine.weather.R.id.timeline_error;
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.timeline_error);
                                                                                if (constraintLayout != null) {
                                                                                    i = com.lansavel.marine.weather.R.id.timeline_offset;
                                                                                    Space space = (Space) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.timeline_offset);
                                                                                    if (space != null) {
                                                                                        i = com.lansavel.marine.weather.R.id.timeline_progress_bar;
                                                                                        FrameLayout frameLayout = (FrameLayout) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.timeline_progress_bar);
                                                                                        if (frameLayout != null) {
                                                                                            i = com.lansavel.marine.weather.R.id.timeline_reload_button;
                                                                                            MaterialButton materialButton6 = (MaterialButton) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.timeline_reload_button);
                                                                                            if (materialButton6 != null) {
                                                                                                i = com.lansavel.marine.weather.R.id.timeline_selector;
                                                                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) z2.e_2.l(inflate, com.lansavel.marine.weather.R.id.timeline_selector);
                                                                                                if (appCompatImageView2 != null) {
                                                                                                    // The inflated root is cast to ConstraintLayout, so
                                                                                                    // the layout's root element must be one.
                                                                                                    FragmentMainBinding fragmentMainBinding = new FragmentMainBinding((ConstraintLayout) inflate, materialButton, materialTextView, appCompatImageView, forecastPreviewView, recyclerView, materialButton2, materialButton3, recyclerView2, materialButton4, recyclerView3, gLTextureView, buyProBanner, mapView, recyclerView4, materialButton5, linearProgressIndicator, selectedTimeView, recyclerView5, constraintLayout, space, frameLayout, materialButton6, appCompatImageView2);
                                                                                                    this.binding = fragmentMainBinding;
                                                                                                    // The preview reports collapses to this fragment,
                                                                                                    // which is how onSelectedTimeCollapsed is reached.
                                                                                                    forecastPreviewView.setCollapseListener(this);
                                                                                                    MapComponent mapComponent = Extensions.getComponent().mapComponent;
                                                                                                    FragmentMainBinding mainBinding = this.binding;
                                                                                                    FastMapProjection projection = this.fastMapProjection;
                                                                                                    MapDataBadgeFeature mapDataBadgeFeature = (MapDataBadgeFeature) mapComponent.repositories.mapDataBadgeFeature.getValue();
                                                                                                    ResourceManager resourceManager = mapComponent.core.resourceManager;
                                                                                                    MapSurfaceRepository mapSurfaceRepository = mapComponent.mapSurfaceRepository();
                                                                                                    MapAnimationAdapter mapAnimationAdapter = mapComponent.mapAnimationAdapter;
                                                                                                    CallbackManager mapCallbackManager = mapComponent.callbackManager();
                                                                                                    Clock clock = mapComponent.core.clock;
                                                                                                    // MapController shares the binding and the same
                                                                                                    // fastMapProjection instance that updateProjection
                                                                                                    // fills, so projection updates reach it without
                                                                                                    // being passed again.
                                                                                                    MapController mapController = new MapController(mainBinding, projection, mapDataBadgeFeature, resourceManager, mapSurfaceRepository, mapAnimationAdapter, mapCallbackManager, clock);
                                                                                                    ResourceManager resourceManager2 = mapComponent.core.resourceManager;
                                                                                                    TimelineDataMapper timelineDataMapper = new TimelineDataMapper(resourceManager2);
                                                                                                    DateTimeFormatterRepository dateTimeFormatterRepository = mapComponent.core.dateTimeFormatterRepository;
                                                                                                    TimeFormatter timeFormatter = new TimeFormatter(dateTimeFormatterRepository);
                                                                                                    // TimelineController receives a new
                                                                                                    // TimelineDataMapper and TimeFormatter built from
                                                                                                    // the core component's resource manager and
                                                                                                    // formatter repository.
                                                                                                    TimelineController timelineController = new TimelineController(mainBinding, resourceManager2, timelineDataMapper, timeFormatter);
                                                                                                    ResourceManager resourceManager3 = mapComponent.core.resourceManager;
                                                                                                    CallbackManager menuCallbackManager = mapComponent.callbackManager();
                                                                                                    AnalyticsManager analytics = mapComponent.analytics.analyticsManager();
                                                                                                    Navigator navigator = mapComponent.core.navigator;
                                                                                                    MenuController menuController = new MenuController(mainBinding, resourceManager3, menuCallbackManager, analytics, navigator);
                                                                                                    // presenter is assigned only here, so it is null
                                                                                                    // until the view is created and is replaced with a
                                                                                                    // new one each time the view is re-created.
                                                                                                    this.presenter = new MainPresenter(mapController, timelineController, menuController);
                                                                                                    FragmentMainBinding rootBinding = this.binding;
                                                                                                    ConstraintLayout constraintLayout2 = rootBinding.root;
                                                                                                    return constraintLayout2;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Forwards destruction to the MapView's delegate when one exists, otherwise calls b(1) on its
     * lifecycle helper, and finally drops the binding so the destroyed views are no longer
     * referenced.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentMainBinding mainBinding = this.binding;
        MapView mapView = mainBinding.mapView;
        o9.a_2 lifecycleHelper = mapView.k;
        o9.c_2 delegate = lifecycleHelper.a;
        if (delegate != null) {
            try {
                MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                mapDelegate.b.Z0();
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
        } else {
            lifecycleHelper.b(1);
        }
        // After this, binding is null until the next onCreateView; onSaveInstanceState can still
        // run in that window, which is why it checks for null.
        this.binding = null;
    }

    /**
     * Stores the map, registers four listener wrappers around this fragment on it, hands the map
     * to MapController and each of its overlays with a refresh, recomputes the projection, and
     * only then publishes the map through mapHolder.
     */
    @Override
    public final void d(a_2 googleMap) {
        this.map = googleMap;
        // A RemoteException from any registration stops the rest of this method, so the
        // controllers, projection and mapHolder are left without the map.
        try {
            googleMap.a.j0(new z9.g_2(this));
        } catch (RemoteException e) {
            throw new r3.c_2(e);
        }
        try {
            googleMap.a.v0(new z9.f_2(this));
        } catch (RemoteException e) {
            throw new r3.c_2(e);
        }
        try {
            googleMap.a.W(new z9.h_2(this));
        } catch (RemoteException e) {
            throw new r3.c_2(e);
        }
        try {
            googleMap.a.Y0(new z9.e_2(this));
        } catch (RemoteException e) {
            throw new r3.c_2(e);
        }
        MainPresenter mainPresenter = this.presenter;
        a_2 currentMap = this.map;
        MapController mapController = mainPresenter.mapController;
        mapController.map = currentMap;
        // Each component receives the map in its field before its refresh, so the refresh already
        // sees the new map.
        if (currentMap != null) {
            MapOverlay overlay = mapController.overlay;
            overlay.map = currentMap;
            overlay.refresh();
            GridOverlay grid = mapController.grid;
            grid.map = mapController.map;
            grid.refresh();
            // The animation adapter keeps its own GridOverlay, separate from mapController.grid,
            // and both that grid and the particle renderer get the map through the adapter's
            // field.
            MapAnimationAdapter animationAdapter = mapController.animationAdapter;
            a_2 animationMap = animationAdapter.map = mapController.map;
            GridOverlay animationGrid = animationAdapter.gridOverlay;
            animationGrid.map = animationMap;
            animationGrid.refresh();
            ParticleRenderer particleRenderer = animationAdapter.particleRenderer;
            particleRenderer.map = animationAdapter.map;
            particleRenderer.refresh();
            MapBadgeController badgeController = mapController.badgeController;
            badgeController.map = mapController.map;
            badgeController.refresh();
        }
        // updateProjection needs this.map, which is set at the top, so it must follow that
        // assignment; running it before mapHolder means anything notified there sees a filled
        // projection.
        updateProjection();
        MapHolder holder = this.mapHolder;
        holder.map = googleMap;
        holder.notifyMapReady();
    }

    /**
     * Keeps the projection's size and samples in step with the current layout.
     */
    @Override
    public final void onLayoutChanged() {
        updateProjection();
    }

    /**
     * On every global layout pass, collects the bounds of the timeline and legend lists and, on
     * API 29 and later, sets them as system gesture exclusion rects on the root so swipes on those
     * lists are not taken as system gestures.
     */
    @Override
    public final void onGlobalLayout() {
        FragmentMainBinding mainBinding = this.binding;
        View root = mainBinding.root;
        RecyclerView[] views = new RecyclerView[2];
        views[0] = this.binding.timeLine;
        views[1] = this.binding.legend;
        Iterable iterable = oe.k_2.o(views);
        ArrayList<Rect> rects = new ArrayList<>(oe.l_2.v(iterable, 10));
        // Bounds come from each list's left, top, right and bottom in its parent's coordinates and
        // are rebuilt on each pass, so they follow layout changes.
        for (View view : (Iterable<View>) iterable) {
            rects.add(new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        }
        WeakHashMap<View, p2.s_2> animatorMap = o_2.a_5;
        // setSystemGestureExclusionRects exists only from API 29, so older devices build the list
        // but never apply it.
        if (Build.VERSION.SDK_INT >= 29) {
            root.setSystemGestureExclusionRects(rects);
        }
    }

    /**
     * Pushes window insets into margins: the bottom inset goes to the legend, the map view and the
     * animation surface, the top inset to the model, function and main-menu lists and to the
     * banner's top offset; left and right are not used.
     */
    @Override
    public final void onInsetsChanged(int left, int top, int right, int bottom) {
        FragmentMainBinding mainBinding = this.binding;
        RecyclerView legend = mainBinding.legend;
        Extensions.updateMargins(legend, null, null, null, bottom, 7);
        MapView mapView = this.binding.mapView;
        Extensions.updateMargins(mapView, null, null, null, bottom, 7);
        GLTextureView mapAnimation = this.binding.mapAnimation;
        Extensions.updateMargins(mapAnimation, null, null, null, bottom, 7);
        RecyclerView modelList = this.binding.modelList;
        Extensions.updateMargins(modelList, null, top, null, null, 13);
        RecyclerView functionsList = this.binding.functionsList;
        Extensions.updateMargins(functionsList, null, top, null, null, 13);
        RecyclerView mainMenuList = this.binding.mainMenuList;
        Extensions.updateMargins(mainMenuList, null, top, null, null, 13);
        this.binding.mapBanner.setTopOffset(top);
    }

    /**
     * Passes the low-memory call to the MapView delegate when one exists and does nothing further
     * otherwise.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        FragmentMainBinding mainBinding = this.binding;
        MapView mapView = mainBinding.mapView;
        o9.c_2 delegate = mapView.k.a;
        if (delegate != null) {
            try {
                MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                mapDelegate.b.onLowMemory();
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
        }
    }

    /**
     * Forwards pause to the MapView delegate, or calls b(5) on the helper when no delegate exists
     * yet.
     */
    @Override
    public final void onPause() {
        super.onPause();
        FragmentMainBinding mainBinding = this.binding;
        MapView mapView = mainBinding.mapView;
        o9.a_2 lifecycleHelper = mapView.k;
        o9.c_2 delegate = lifecycleHelper.a;
        if (delegate != null) {
            try {
                MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                mapDelegate.b.J0();
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
        } else {
            lifecycleHelper.b(5);
        }
    }

    /**
     * Passes an o9.i_2 built on the helper to the helper's c with no saved state, the same pattern
     * onStart uses with o9.j_2.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FragmentMainBinding mainBinding = this.binding;
        MapView mapView = mainBinding.mapView;
        o9.a_2 lifecycleHelper = mapView.k;
        lifecycleHelper.c(null, new o9.i_2(lifecycleHelper));
    }

    /**
     * Saves the MapView's state into outState only while the binding exists: with a delegate, a
     * separate Bundle goes through jd.b_2.f before and after the delegate's U0; without one, the
     * helper's b Bundle, when set, is copied in with putAll.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentMainBinding mainBinding = this.binding;
        if (mainBinding != null) {
            MapView mapView = mainBinding.mapView;
            if (mapView != null) {
                o9.a_2 lifecycleHelper = mapView.k;
                o9.c_2 delegate = lifecycleHelper.a;
                if (delegate != null) {
                    try {
                        MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                        Bundle bundle = new Bundle();
                        jd.b_2.f(outState, bundle);
                        mapDelegate.b.U0(bundle);
                        jd.b_2.f(bundle, outState);
                    } catch (RemoteException e) {
                        throw new r3.c_2(e);
                    }
                } else {
                    Bundle savedState = lifecycleHelper.b;
                    if (savedState != null) {
                        outState.putAll(savedState);
                    }
                }
            }
        }
    }

    /**
     * Starts the MapView through its helper, registers the view model with the shared billing,
     * grid and data states and immediately replays each state value already set, so it does not
     * wait for the next change, then starts listening for global layouts.
     */
    @Override
    public final void onStart() {
        super.onStart();
        FragmentMainBinding mainBinding = this.binding;
        MapView mapView = mainBinding.mapView;
        o9.a_2 lifecycleHelper = mapView.k;
        lifecycleHelper.c(null, new o9.j_2(lifecycleHelper));
        AppState appState = AppState.INSTANCE;
        BillingState billingState = AppState.billingState;
        BillingState.Observer billingObserver = this.viewModel;
        billingState.observers.add(billingObserver);
        SubscriptionStatus subscriptionStatus = billingState.subscriptionStatus;
        // Null values are skipped, so nothing is replayed for a state that has never been set.
        if (subscriptionStatus != null) {
            billingObserver.onSubscriptionStatusChanged(subscriptionStatus);
        }
        PurchaseState purchaseState = billingState.purchaseState;
        if (purchaseState != null) {
            billingObserver.onPurchaseStateChanged(purchaseState);
        }
        GridState gridState = AppState.gridState;
        GridState.Observer gridObserver = this.viewModel;
        gridState.observers.add(gridObserver);
        GridInfo gridInfo = gridState.gridInfo;
        if (gridInfo != null) {
            gridObserver.onGridInfoChanged(gridInfo);
        }
        DataState dataState = AppState.dataState;
        DataState.Observer dataObserver = this.viewModel;
        dataState.observers.add(dataObserver);
        SubscriptionOffer subscriptionOffer = dataState.subscriptionOffer;
        if (subscriptionOffer != null) {
            dataObserver.onSubscriptionOfferChanged(subscriptionOffer);
        }
        UnitsState unitsState = dataState.unitsState;
        if (unitsState != null) {
            dataObserver.onUnitsStateChanged(unitsState);
        }
        ForecastState forecastState = dataState.forecastState;
        if (forecastState != null) {
            dataObserver.onForecastStateChanged(forecastState);
        }
        // Added here and removed in onStop with the same instance, so within this class
        // onGlobalLayout runs only while the fragment is started.
        this.binding.root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Stops the MapView, then unregisters the view model from all three shared states and removes
     * the layout listener, undoing onStart; without these removals AppState would keep referencing
     * and notifying the view model after the screen stops.
     */
    @Override
    public final void onStop() {
        super.onStop();
        FragmentMainBinding mainBinding = this.binding;
        MapView mapView = mainBinding.mapView;
        o9.a_2 lifecycleHelper = mapView.k;
        o9.c_2 delegate = lifecycleHelper.a;
        if (delegate != null) {
            try {
                MapView.a_2 mapDelegate = (MapView.a_2) delegate;
                mapDelegate.b.j();
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
        } else {
            lifecycleHelper.b(4);
        }
        AppState appState = AppState.INSTANCE;
        BillingState billingState = AppState.billingState;
        MapViewModel billingObserver = this.viewModel;
        billingState.observers.remove(billingObserver);
        GridState gridState = AppState.gridState;
        MapViewModel gridObserver = this.viewModel;
        gridState.observers.remove(gridObserver);
        DataState dataState = AppState.dataState;
        MapViewModel dataObserver = this.viewModel;
        dataState.observers.remove(dataObserver);
        this.binding.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Creates the MapView under a widened thread policy, requests the map, attaches the scroll
     * observer and a LifecycleCallback, and subscribes to twelve view-model streams with the
     * view's lifecycle owner.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        oe.j_2.o(this, true);
        MapView mapView = this.binding.mapView;
        // The policy is widened to permitAll only around the MapView creation and restored in
        // finally, so StrictMode checks do not fire during creation and are back in force even if
        // creation throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            o9.a_2 lifecycleHelper = mapView.k;
            lifecycleHelper.c(savedInstanceState, new o9.g_2(lifecycleHelper, savedInstanceState));
            // When the helper still has no delegate after creation, o9.a_2.a is called with the
            // view.
            if (mapView.k.a == null) {
                o9.a_2.a(mapView);
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        MapView mapView2 = this.binding.mapView;
        // This block requests the map as getMapAsync would and must run on the main thread; with a
        // delegate this fragment is registered at once through a com.google.android.gms.maps.b_2
        // wrapper, otherwise it is added to the helper's list i.
        com.google.android.gms.common.internal.f_2.d("getMapAsync() must be called on the main thread");
        MapView.b_2 mapLifecycleHelper = mapView2.k;
        o9.c_2 delegate = mapLifecycleHelper.a;
        if (delegate != null) {
            MapView.a_2 mapDelegate = (MapView.a_2) delegate;
            try {
                mapDelegate.b.F(new com.google.android.gms.maps.b_2(this));
            } catch (RemoteException e) {
                throw new r3.c_2(e);
            }
        } else {
            mapLifecycleHelper.i.add(this);
        }
        RecyclerView timeLine = this.binding.timeLine;
        TimelineScrollObserver scrollObserver = this.timelineScrollObserver;
        // The timeline list receives the scroll observer created in onCreate, which holds this
        // fragment as its callback.
        timeLine.h(scrollObserver);
        CallbackManager manager = this.callbackManager;
        g3.j_2 viewLifecycleOwner = getViewLifecycleOwner();
        MapViewModel mapViewModel = this.viewModel;
        // The LifecycleCallback pairs the view lifecycle owner with the view model and keeps a
        // reference to the manager it is added to.
        manager.callbacks.add(new LifecycleCallback(viewLifecycleOwner, mapViewModel, manager));
        // Every stream is observed with the view lifecycle owner rather than the fragment itself,
        // and with a MainStateObserver built from this fragment and its own int from 0 to 11, each
        // value used once.
        this.viewModel.timelineItems.e(getViewLifecycleOwner(), new MainStateObserver(this, 0));
        this.viewModel.legendItems.e(getViewLifecycleOwner(), new MainStateObserver(this, 3));
        this.viewModel.modelItems.e(getViewLifecycleOwner(), new MainStateObserver(this, 4));
        this.viewModel.functionItems.e(getViewLifecycleOwner(), new MainStateObserver(this, 5));
        this.viewModel.mainMenuItems.e(getViewLifecycleOwner(), new MainStateObserver(this, 6));
        this.viewModel.timelineErrorState.e(getViewLifecycleOwner(), new MainStateObserver(this, 7));
        this.viewModel.bannerState.e(getViewLifecycleOwner(), new MainStateObserver(this, 8));
        this.viewModel.cameraPosition.e(getViewLifecycleOwner(), new MainStateObserver(this, 9));
        this.viewModel.loadingState.e(getViewLifecycleOwner(), new MainStateObserver(this, 10));
        this.viewModel.forecastPreview.e(getViewLifecycleOwner(), new MainStateObserver(this, 11));
        this.viewModel.selectedPointState.e(getViewLifecycleOwner(), new MainStateObserver(this, 1));
        this.viewModel.locationState.e(getViewLifecycleOwner(), new MainStateObserver(this, 2));
    }
}
