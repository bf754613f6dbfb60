package location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * The app's fused location client: Play services' client for this context.
 */
class FusedLocationClientProvider(context: Context) :
    FusedLocationProviderClient by LocationServices.getFusedLocationProviderClient(context)
