package app.location.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.insets.InsetsAnimationCallback
import app.insets.OnInsetsChangedListener
import com.lansavel.marine.weather.R

/**
 * Base fragment that handles the location permission result and the window insets.
 */
abstract class LocationPermissionFragment : Fragment(), OnInsetsChangedListener {

    /**
     * Called when all requested permissions are granted.
     */
    open fun onPermissionsGranted() {}

    /**
     * Receives the window insets and their animations.
     */
    internal lateinit var deferringInsetsListener: InsetsAnimationCallback

    /**
     * Location permissions.
     */
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Fragment's default returns null unless a layout id was given to its constructor. Subclasses
     * must do that or override this method, or the !! throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedState)
        return view!!
    }

    /**
     * Calls [onPermissionsGranted] when any permission is granted; otherwise, when no rationale
     * should be shown, offers to open the app settings.
     *
     * @param requestCode request code.
     * @param permissions requested permissions.
     * @param grantResults grant results.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for any other request code are ignored.
        if (requestCode == 1309) {
            // One granted permission is enough; an empty grantResults also calls onPermissionsGranted.
            if (grantResults.isEmpty() || PackageManager.PERMISSION_GRANTED in grantResults) {
                onPermissionsGranted()
            } else if (!permissions.fold(false) { acc, p -> acc || shouldShowRequestPermissionRationale(p) }) {
                // Show alert dialog with an option to go to the app settings.
                fun openSettings() {
                    // Opens this app's own details page in system settings, identified by its
                    // package name.
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)))
                }
                // This is reached only when no requested permission needs a rationale. The system
                // then typically stops showing its own prompt, so settings is the remaining way to
                // grant access.
                AlertDialog.Builder(requireContext())
                        .setMessage(R.string.allow_geolocation_message)
                        .setPositiveButton(android.R.string.ok, SettingsClickListener(::openSettings))
                        .setNegativeButton(android.R.string.cancel, DismissClickListener())
                        .create().show()
            }
        }
    }

    /**
     * Sets up the navigation bar appearance and the insets listener.
     *
     * @param view Fragment view.
     * @param savedState saved state.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        val window = requireActivity().window
        // Light navigation bar where supported, black navigation bar otherwise.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // Passing the same bit as value and mask changes only the navigation bar
                // appearance and leaves other appearance bits untouched.
                window.insetsController?.setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // OR keeps the flags already set on the decor view.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            else -> {
                // The light navigation bar flag needs API 26, so below that a black bar keeps the
                // system icons readable.
                window.navigationBarColor = Color.BLACK
            }
        }

        deferringInsetsListener = InsetsAnimationCallback(this)
        // The same callback object serves as both the insets listener and the animation callback.
        ViewCompat.setOnApplyWindowInsetsListener(view, deferringInsetsListener)
        // The animation callback is registered only on API 30 and above. On older versions only
        // the apply-insets listener is installed.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompat.setWindowInsetsAnimationCallback(view, deferringInsetsListener)
        }
    }
}
