/*
 * Subscribes a StateObserver built from the given MutableState to a LiveData, bound to the owner's
 * lifecycle, as a Compose DisposableEffect body.
 */
package app.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import mapviewmodel.StateObserver

class LiveDataObserverEffect<T : Any>(
    private val liveData: LiveData<T?>,
    private val owner: LifecycleOwner,
    private val observer: MutableState<T?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val stateObserver = StateObserver(4, observer)
        liveData.observe(owner,stateObserver)
        // The same stateObserver instance must be passed, because removeObserver detaches only the
        // exact object that was registered.
        return ObserverRemover(liveData, stateObserver)
    }
}
