/*
 * Tracks whether navigation has reached a main screen, and ShouldKeepOnScreenReference and
 * PreDrawListener read this through onMainDestination. It also provides the first destination and
 * a way to look up the activity's NavController.
 */
package launcher

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.user.UserInteractor
import com.lansavel.marine.weather.R
import wind.hub.ui.launcher.LauncherActivity

class LauncherNavigationListener(val userInteractor: UserInteractor) : NavController.OnDestinationChangedListener {
    /**
     * Starts false and becomes true on a main screen. The listener then removes itself, so the
     * flag stays true afterwards.
     */
    var onMainDestination = false

    /** The screen to open first: the first value of the onboarding-completed flag, mapped. */
    suspend fun loadLaunchDestination(): LaunchDestination = getDestination(this)

    companion object {
        fun LauncherActivity.findNavController(): NavController {
            // The cast throws if no fragment with this id exists or if it is not a
            // NavHostFragment.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            checkNotNull(navController) { "NavController is not available before onCreate()" }
            return navController
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        onMainDestination = when(destination.id) {
            // Only these two destination ids count as main screens. Any other id resets the flag
            // to false.
            R.id.mapFragment, R.id.buyProFragment -> true
            else -> false
        }

        if (onMainDestination) controller.removeOnDestinationChangedListener(this)
    }
}
