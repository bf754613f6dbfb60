/*
 * Runs SaveCameraPositionWork against the view model's container on the IO dispatcher, suspending
 * the caller until it finishes.
 */
package mapviewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import map.interactor.SaveCameraPositionWork
import wind.hub.ui.main.MapViewModel

internal class SaveCameraPosition(private val viewModel: MapViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { SaveCameraPositionWork(viewModel.container)() }
    }
}
