/*
 * Holds no state; it calls flush on the one remote source it is given.
 */
package analytics2

import h6.BaseRemoteSource

public class FlushSendLambda() {
    public suspend operator fun invoke(scope: BaseRemoteSource<*>) {
        scope.flush()
    }
}
