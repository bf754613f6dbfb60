/*
 * Entry activity that injects itself through the Hilt activity component and keeps the splash
 * screen up under a condition built from the launcher navigation listener. It picks the navigation
 * graph's start screen from the stored launch destination. It also wires Play in-app update
 * prompts, rate-us dialogs from view model events, popup notes turned into URL actions, and
 * deeplink handling. Update state moves from onUpdateAvailable through onUpdateDownloaded to
 * onStop, which installs a downloaded update.
 */
package wind.hub.ui.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import appupdate.AppUpdateListener
import appupdate.AppUpdateManager
import appupdate.WindyAppUpdateData as AppUpdateData
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import deeplink.DeeplinkManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rateus.RateUsFlow
import beldeno.BeldeNoManager
import app.callback.CallbackManager
import app.callback.Action
import launcher.LauncherComponent
import launcher.LauncherNavigationListener
import launcher.LauncherNavigationListener.Companion.findNavController
import launcher.ShouldKeepOnScreenReference
import launcher.PreDrawListener
import launcher.LaunchDestination
import playupdate.PlayUpdateManager as PlayAppUpdateManager
import playupdate.PlayUpdateData
import com.google.android.play.core.install.model.AppUpdateType as PlayUpdateType
import splash.SplashScreenHolder
import com.lansavel.marine.weather.R

@AndroidEntryPoint
class LauncherActivity : FragmentActivity(), AppUpdateListener, GeneratedComponentManagerHolder {

    @Inject
    lateinit var updateManager: AppUpdateManager

    @Inject
    lateinit var rateUsManager: RateUsFlow

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var launcherController: LauncherNavigationListener

    @Inject
    lateinit var popupNoteManager: BeldeNoManager

    @Inject
    lateinit var callbackManager: CallbackManager

    private val viewModel: LauncherViewModel by viewModels()

    private var updateDownloaded = false

    /**
     * Created on first use and then reused for every later component request.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // View models come from the activity component's Hilt factory (ViewModelFactory keys).
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are injected by the activity component before anything reads them.
        (generatedComponent() as LauncherComponent).injectLauncherActivity(this)
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        val splashScreen = SplashScreenHolder(installSplashScreen())
        super.onCreate(savedInstanceState)
        splashScreen.keepOnScreenCondition = ShouldKeepOnScreenReference(launcherController)
        setContentView(R.layout.activity_main)
        // The content view's pre-draw callbacks go to a listener built from the launcher listener
        // and the container.
        findViewById<View>(android.R.id.content)!!.let { container ->
            container.viewTreeObserver.addOnPreDrawListener(
                PreDrawListener(
                    launcherController,
                    container
                )
            )
        }
        val navController = findNavController()
        navController.addOnDestinationChangedListener(launcherController)
        val graphNavController = findNavController()
        val graph = graphNavController.navInflater.inflate(R.navigation.nav_graph).apply {
            // runBlocking holds the main thread until the launch destination loads; Onboarding
            // starts on the buy-pro screen and Main on the map, and the graph is assigned only
            // after its start is set.
            val dest = when (runBlocking { launcherController.loadLaunchDestination() }) {
                LaunchDestination.Onboarding -> R.id.buyProFragment
                LaunchDestination.Main -> R.id.mapFragment
            }
            setStartDestination(dest)
        }
        graphNavController.graph = graph
        WindowCompat.setDecorFitsSystemWindows(window, false)
        updateManager.listener = this
        // Only a Share action shows the rate-us dialog; other actions and null results are
        // ignored.
        viewModel.events.observe(this) { message ->
            when (message.take()) {
                is Action.Share -> rateUsManager.dialog.show(this)
                else -> Unit
            }
        }
        // Each popup note becomes an OpenUrl action carrying its URL and title, sent through the
        // callback manager.
        popupNoteManager.listeners += { note ->
            callbackManager.dispatch(
                Action.OpenUrl(
                    url = note.url,
                    title = note.title
                )
            )
        }
        // Deeplink handling runs in the deeplink manager's own scope rather than this activity's;
        // onDestroy cancels the manager's job.
        deeplinkManager.scope.launch {
            deeplinkManager.handleDeeplinks()
        }
        updateManager.checkForUpdate()
    }

    /**
     * Both casts throw if the update layer is not the Play implementation. IMMEDIATE starts the
     * full-screen flow, FLEXIBLE first registers the manager for install status updates, and any
     * other type is ignored.
     */
    override fun onUpdateAvailable(internalUpdateData: AppUpdateData) {
        val manager = updateManager.manager as PlayAppUpdateManager
        val updateData = internalUpdateData.internalUpdateData as PlayUpdateData
        val appUpdateInfo = updateData.appUpdateInfo
        when (updateData.type) {
            PlayUpdateType.IMMEDIATE -> {
                // Request code 1743 is the one onActivityResult matches to retry the update check.
                manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, PlayUpdateType.IMMEDIATE, this, 1743)
            }
            PlayUpdateType.FLEXIBLE -> {
                manager.appUpdateManager.registerListener(manager)
                manager.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, PlayUpdateType.FLEXIBLE, this, 1743)
            }
            else -> Unit
        }
    }

    /**
     * Only records the finished download; the install happens in onStop.
     */
    override fun onUpdateDownloaded() {
        updateDownloaded = true
    }

    /**
     * Drops the update listener so the manager stops calling this activity, then clears deeplinks
     * in the manager's scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateManager.listener = null
        deeplinkManager.scope.launch { deeplinkManager.clearDeeplinks() }
        deeplinkManager.job.cancel()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, whatever its request code, reports a failure to the rate-us dialog; an
        // update flow that ends without RESULT_OK starts a new update check.
        super.onActivityResult(requestCode, resultCode, data)
        rateUsManager.dialog.onFailure()
        if (requestCode == 1743 && resultCode != Activity.RESULT_OK) {
            updateManager.checkForUpdate()
        }
    }

    override fun onStart() {
        super.onStart()
        // Forwards onStart to the billing manager held by the view model's billing source.
        viewModel.billingManager.billingManager.run {
            onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        // completeUpdate installs the downloaded update, which restarts the app, and runs only
        // after onUpdateDownloaded has set the flag.
        if (updateDownloaded)
            (updateManager.manager as PlayAppUpdateManager).appUpdateManager.completeUpdate()
    }
}
