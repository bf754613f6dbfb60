/*
 * Gets a one-shot device location from the fused provider and shares it with registered listeners.
 * A successful result with a location is saved to preferences and sent to every listener. A null
 * result or a failure falls back to live updates instead, but only if fine or coarse location
 * permission is granted. The update callback publishes the first fix under 400 m accuracy and then
 * unregisters itself. Publishing is shared by both paths, so listeners cannot tell where a fix
 * came from.
 */
package app.windy.startup

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.debug.log.DebugLogger
import app.map.geo.WindyLatLng as GeoCoordinate
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

class LocationTracker(
    val application: Application,
    private val preferences: SharedPreferences,
    private val exceptionReporter: DebugLogger
) : OnSuccessListener<Location?>, OnFailureListener, OnCompleteListener<Location> {

    val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)
    /**
     * Cleared by both onSuccess and onComplete.
     */
    var pendingCallback: Task<Location>? = null
    /**
     * Keeps insertion order for notification and ignores duplicate listeners.
     */
    val listeners = LinkedHashSet<LocationListener>()

    /**
     * A null last location means no cached fix, so live updates are started instead.
     */
    override fun onSuccess(location: Location?) {
        pendingCallback = null
        if (location == null) {
            requestLocationUpdates()
        } else {
            publishLocation(location)
        }
    }

    private fun publishLocation(location: Location) {
        // Preferences are written before listeners run, and edit applies the write asynchronously
        // by default.
        preferences.edit {
            putFloat("last_location_lat", location.latitude.toFloat())
            putFloat("last_location_lon", location.longitude.toFloat())
        }
        val latLng = GeoCoordinate(location.latitude, location.longitude)
        listeners.forEach { listener ->
            listener.onLocationChanged(latLng)
        }
    }

    /**
     * Clears the finished one-shot request, success or failure, so the next locate-me asks again.
     */
    override fun onComplete(task: Task<Location>) {
        pendingCallback = null
    }

    /**
     * A failure is logged and then handled like a missing location.
     */
    override fun onFailure(ex: Exception) {
        exceptionReporter.logError(ex)
        requestLocationUpdates()
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        val app = application
        // Either fine or coarse permission is enough. If both are missing, nothing is requested and
        // listeners are never called.
        if (ContextCompat.checkSelfPermission(app, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                app,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Example: with a 25 m smallest displacement, a new fix 10 m from the last one is not
        // delivered, even though the interval is 500 ms.
        val req = LocationRequest()
        req.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
        req.setInterval(500L)
        req.setSmallestDisplacement(25.0f)
        req.setWaitForAccurateLocation(true)
        // Results arrive on the main looper, so listeners are called on the main thread.
        locationClient.requestLocationUpdates(
            req, locationCallback, Looper.getMainLooper()
        )
    }

    private val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult == null) {
                    return
                }
                val locations = locationResult.locations
                // Take the first fix accurate enough, then stop listening
                for (location in locations) {
                    // Example: accuracies of 800, 120 and 30 m publish the 120 m fix and
                    // unregister. If none is under 400 m, the callback keeps listening.
                    if (location.accuracy < 400.0f) {
                        publishLocation(location)
                        locationClient.removeLocationUpdates(this)
                        return
                    }
                }
            }
        }

    fun interface LocationListener {
        /**
         * The parameter is nullable, but publishLocation always passes a non-null coordinate.
         */
        fun onLocationChanged(location: GeoCoordinate?)
    }
}
