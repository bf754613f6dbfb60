/*
 * Asks the radar presenter whether the what's-new notes should be shown, then posts that answer,
 * wrapped in an Event, to the view model's whatsNewEvent LiveData.
 */
package mapviewmodel

import events.Event
import wind.hub.ui.main.MapViewModel

internal class CheckWhatsNewNotes(private val viewModel: MapViewModel) {
    suspend operator fun invoke() {
        val data = viewModel.radarPresenter.shouldDisplayWhatsNew()
        viewModel.whatsNewEvent.postValue(Event(data))
    }
}
