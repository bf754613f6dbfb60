package locationpriority

import app.location.LocationPriority
import com.google.android.gms.location.Priority

/**
 * Maps the app's location priority to the fused location provider's priority.
 */
class LocationPriorityMapper {
    fun map(priority: LocationPriority): Int = when (priority) {
        LocationPriority.HighAccuracy -> Priority.PRIORITY_HIGH_ACCURACY
        LocationPriority.BalancedPowerAccuracy -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
        LocationPriority.LowPower -> Priority.PRIORITY_LOW_POWER
        LocationPriority.NoPower -> Priority.PRIORITY_PASSIVE
    }
}
