/*
 * Reacts to session visibility changes and dismissal by starting work on coroutine scopes it is
 * given. When the session becomes visible, it increments the user launch count, logs a launch
 * event and schedules a daily region sync through WorkManager. When it is hidden, it loads the
 * currency locale map, calls processUnsentTrafficEvents and preloads map styles. Dismissal clears
 * the currency map and the styles. Each coroutine runs on the scope of the object it touches, so
 * that work is bound to that scope's lifetime rather than to this coordinator.
 */
package app.windy.startup

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import context.ContextHolder
import currency.locale.CurrencyLocaleMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.SessionOwner
import styles.StylePreloader
import app.user.UserInteractor
import app.user.incrementUserLaunch
import wind.hub.ui.sync.SyncRegionsWorker

class StartupCoordinator(
    val userInteractor: UserInteractor,
    val analyticsManager: AnalyticsManager,
    val currencyLocaleMap: CurrencyLocaleMap,
    val mapStylePreloader: StylePreloader,
    val workManagerProvider: ContextHolder,
    val scope: CoroutineScope,
) : SessionOwner() {

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            // App entered foreground
            userInteractor.scope.launch {
                userInteractor.incrementUserLaunch()
            }
            analyticsManager.logEvent(null, "launch")

            // Request regions sync unless it is already scheduled
            val workRequest = PeriodicWorkRequest.Builder(SyncRegionsWorker::class.java, 1, TimeUnit.DAYS).apply {
                // The sync runs only on an unmetered network while charging with battery not low,
                // so a run can be deferred well past one day.
                setConstraints(
                    Constraints.Builder().apply {
                        setRequiredNetworkType(NetworkType.UNMETERED)
                        setRequiresBatteryNotLow(true)
                        setRequiresCharging(true)
                    }.build()
                )
            }.build()
            val workManager = WorkManager.getInstance(workManagerProvider.context as android.content.Context)
            // get() blocks the calling thread until WorkManager returns the work list for the
            // unique name "sync_regions".
            val workInfo = workManager.getWorkInfosForUniqueWork("sync_regions").get()
            // Enqueues only when WorkManager lists no unfinished work under this name. KEEP would also
            // leave any existing entry untouched.
            if (workInfo.isEmpty() || workInfo.all { it.state.isFinished }) {
                workManager.enqueueUniquePeriodicWork(
                    "sync_regions",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
            }
        } else {
            // App entered background
            currencyLocaleMap.load()
            scope.launch {
                // Passes the coordinator itself and runs on the constructor-supplied scope, not on
                // the user or preloader scope.
                processUnsentTrafficEvents(this@StartupCoordinator)
            }

            // Preload Map styles
            mapStylePreloader.scope.launch(Dispatchers.Default) {
                // Dispatchers.Default keeps style preloading off the caller's thread; clearing
                // below does the same.
                mapStylePreloader.preloadStyles()
            }
        }
    }

    override fun onDismissed() {
        currencyLocaleMap.clear()
        mapStylePreloader.scope.launch(Dispatchers.Default) {
            mapStylePreloader.clearStyles()
        }
    }
}
