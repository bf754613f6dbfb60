/*
 * Sets up the application process: it forces the light theme, gives WorkManager the injected
 * worker factory, ties the session to the process lifecycle and passes memory-trim events to the
 * registered low-memory listeners.
 */
package wind.hub

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.di.BaseApplication
import memory.LowMemoryController
import session.SessionOwner
import workers.WorkerFactory
import javax.inject.Inject

/**
 * Custom Application class for LansaVel.
 *
 * Initializes the app, configures WorkManager, and manages low memory events.
 */
class App : BaseApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: WorkerFactory

    @Inject
    lateinit var onLowMemoryController: LowMemoryController

    @Inject internal lateinit var sessionManager: SessionOwner

    /**
     * WorkManager reads this property when it starts on demand, and a new Configuration is built
     * on each read.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
                .setWorkerFactory(workerFactory)
            return builder.build()
        }

    override fun onCreate() {
        // This runs before super.onCreate, so the light theme is the default before any activity
        // is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(sessionManager.session)
    }

    /**
     * Every trim level reaches the listeners, including UI_HIDDEN.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Notifies every registered listener while holding the controller's lock
        synchronized(onLowMemoryController.lock) {
            for (listener in onLowMemoryController.listeners) {
                listener.onLowMemory()
            }
        }
    }
}
