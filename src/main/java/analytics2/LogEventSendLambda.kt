/*
 * Passes the stored event name and Bundle, unchanged, to one remote source's logEvent.
 */
package analytics2

import android.os.Bundle
import h6.BaseRemoteSource

public class LogEventSendLambda(private val eventName: String, private val params: Bundle) {
    public suspend operator fun invoke(scope: BaseRemoteSource<*>) {
        scope.logEvent(eventName, params)
    }
}
