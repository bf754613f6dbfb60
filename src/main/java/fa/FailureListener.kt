package fa

import app.location.PickedLocation
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * A failed location request cancels its token and sends Empty, as a missing fix does, so the
 * collector still gets a value.
 */
internal class FailureListener(
    private val cancelToken: CancellationTokenSource,
    private val producer: ProducerScope<PickedLocation>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        cancelToken.cancel()
        producer.trySend(PickedLocation.Empty)
    }
}
