/*
 * Drives app start-up. Building the model starts the user-state and app-config collectors, records
 * the AppsFlyer UID as an analytics property, launches LauncherRoutine on the model's own scope
 * and tracks a launch event. uiState carries UiState values wrapped in Event. launchJob is the
 * only work this model cancels when cleared.
 */
package wind.hub.ui.launcher.model;

import analyticsstore.AnalyticsRepository;
import analyticsstore.SetAnalyticsPropertyAction;

import analytics.AnalyticsManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.appsflyer.AppsFlyerLib;

import appconfig.AppConfigCollector;
import appconfig.AppConfigInteractor;

import event.Event;

import eventbus.EventBus;

import billing.BillingInteractor;

import analyticsclient.AnalyticsClientProvider;

import viewmodelscope.ViewModelKt;

import user.UserInteractor;
import user.UserStateCollector;

import intrinsics.Intrinsics;

import launcher.LauncherRoutine;

import launchstate.UiState;

import coroutinebuilders.BuildersKt;

import analyticsproviders.AnalyticsProvider;

import coroutines.Job;

import java.util.Objects;

public final class LauncherViewModel extends ViewModel {
    public final UserInteractor userInteractor;
    public final BillingInteractor billingInteractor;
    public final AppConfigInteractor appConfigInteractor;
    public final AnalyticsManager analyticsManager;
    public final EventBus eventBus;

    public final MutableLiveData<Event<UiState>> uiState = new MutableLiveData();

    public Job launchJob;

    public LauncherViewModel(UserInteractor userInteractor, BillingInteractor billingInteractor, AppConfigInteractor appConfigInteractor, AnalyticsManager analyticsManager, EventBus eventBus) {
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        Intrinsics.checkNotNullParameter(billingInteractor, "billingInteractor");
        Intrinsics.checkNotNullParameter(appConfigInteractor, "appConfigInteractor");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        this.userInteractor = userInteractor;
        this.billingInteractor = billingInteractor;
        this.appConfigInteractor = appConfigInteractor;
        this.analyticsManager = analyticsManager;
        this.eventBus = eventBus;
        // Both collectors run in the interactors' own scopes, not this model's, so onCleared does
        // not cancel them.
        BuildersKt.launch$default(userInteractor.scope, null, null, new UserStateCollector(userInteractor, null), 3, null);
        BuildersKt.launch$default(appConfigInteractor.scope, null, null, new AppConfigCollector(appConfigInteractor, null), 3, null);
        AnalyticsClientProvider analyticsClientProvider = analyticsManager.clientProvider;
        // Objects.requireNonNull throws if the inner client provider is null, which stops
        // construction before the UID is read or the routine is launched.
        Objects.requireNonNull(analyticsClientProvider.analyticsClientProvider);
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        // The UID is looked up with the context held by the analytics client provider.
        String appsFlyerUID = instance.getAppsFlyerUID(analyticsClientProvider.context);
        Intrinsics.checkNotNullExpressionValue(appsFlyerUID, "analyticsClientProvider.provideAppsflyerClient().getAppsFlyerUID(context)");
        AnalyticsRepository analyticsRepository = analyticsManager.repository;
        // The array is passed as the action's exclude argument. Index 1 and index 3 both hold
        // Firebase, because the same reference is stored twice.
        AnalyticsProvider[] providers = new AnalyticsProvider[5];
        providers[0] = AnalyticsProvider.Amplitude;
        AnalyticsProvider firebase = providers[1] = AnalyticsProvider.Firebase;
        providers[2] = AnalyticsProvider.Facebook;
        providers[3] = firebase;
        providers[4] = AnalyticsProvider.Appsflyer;
        Objects.requireNonNull(analyticsRepository);
        String key = "appsflyer_id";
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(appsFlyerUID, "value");
        Intrinsics.checkNotNullParameter(providers, "exclude");
        // The property write runs in the analytics repository's scope, so this model never cancels
        // it.
        BuildersKt.launch$default(analyticsRepository.scope, null, null, new SetAnalyticsPropertyAction(analyticsRepository, providers, key, appsFlyerUID, null), 3, null);
        // Keeping the Job lets onCleared cancel the routine. It is launched after the collectors
        // and the property write have been started.
        this.launchJob = BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new LauncherRoutine(this, null), 3, null);
        analyticsManager.trackEvent("launch");
    }

    @Override
    public void onCleared() {
        // The constructor always assigns launchJob, so the null check matters only if the public
        // field is later set to null.
        Job job = this.launchJob;
        if (job != null) {
            Job.DefaultImpls.cancel$default(job, null, 1, null);
        }
    }
}
