package fa

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationTokenSource
import app.location.LocationPriority
import app.location.LocationUpdatesProvider
import app.location.PickedLocation
import location.LastKnownLocationRepository
import location.SetLastKnownLocationJob
import locationpriority.LocationPriorityMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.map.geo.WindyLatLng
import locationanalytics.LocationAnalytics

/**
 * Get location of the current user, based on the FuxedLocationProviderClient
 *
 * @param context context
 * @param fusedLocationProviderClient provider of the current location
 * @param locationStore storage of the last known location
 * @param locationPriorityMapper map our location priority to FLPC priority
 */
class LocationManagerImp(
    private val context: Context,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationStore: LastKnownLocationRepository,
    private val locationPriorityMapper: LocationPriorityMapper,
    private val analytics: LocationAnalytics
) : LocationUpdatesProvider {

    /**
     * Coroutine Scope
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * Shared flow of the current location with low power priority, replaying the latest value.
     */
    override fun getLocationUpdates(): SharedFlow<PickedLocation> = sharedLocationUpdates

    private val sharedLocationUpdates: SharedFlow<PickedLocation> by lazy {
        getCurrentLocationCallbackFlow(LocationPriority.LowPower)
            .shareIn(scope, SharingStarted.WhileSubscribed(), 1)
    }

    /**
     * Each time you subscribe to the flow it will try to get current location and emit it to you.
     * The Flow is cold and terminates the callback when the flow collection cancels. Also it saves
     * most recent obtained locations to the local storage.
     *
     * @param priority of the update
     * @return flow of PickedLocation (Empty when no location is available)
     */
    private fun getCurrentLocationCallbackFlow(priority: LocationPriority): Flow<PickedLocation> = callbackFlow {
        // Each collection creates its own token source, so cancelling one collector stops only
        // that collector's request.
        val cancelToken = CancellationTokenSource()
        val token = cancelToken.token

        // Either the fine or the coarse permission is enough. If both are missing, the provider is
        // never queried.
        val isLocationGranted =
            ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        if (isLocationGranted) {
            val locationTask = fusedLocationProviderClient.getCurrentLocation(
                locationPriorityMapper.map(priority),
                token
            )

            locationTask.addOnSuccessListener { location ->
                if (location == null) {
                    // A null location sends Empty, so a collector still gets a value and does not
                    // wait with nothing.
                    trySend(PickedLocation.Empty)
                } else {
                    val latLng = WindyLatLng(
                        location.latitude,
                        location.longitude
                    )
                    trySend(PickedLocation.LatLngTarget(latLng))
                    // Only non-null fixes are stored as the last known location.
                    saveLastKnownLocation(latLng)
                }
            }

            locationTask.addOnFailureListener(
                FailureListener(cancelToken, this)
            )
        } else {
            // The flow stays open after Empty and completes only when the collector cancels.
            trySend(PickedLocation.Empty)
        }

        // This keeps the flow open after the single emission. When collection cancels, the pending
        // getCurrentLocation request is cancelled.
        awaitClose {
            cancelToken.cancel()
        }
    }

    /**
     * Saves the location to the storage in the background.
     *
     * @param latLng location
     */
    private fun saveLastKnownLocation(latLng: WindyLatLng) {
        // This runs in the manager's own scope, so the save is not cancelled when the collector
        // stops.
        scope.launch {
            SetLastKnownLocationJob(locationStore, latLng).save()
        }
    }
}
