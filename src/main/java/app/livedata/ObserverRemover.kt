/*
 * Effect result that detaches one observer from its LiveData when the Compose effect is disposed.
 */
package app.livedata

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverRemover<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>,
) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
