/*
 * Keeps only the timestamp from each selected-timestamp update, stores it in the view model and
 * republishes.
 */
package melratia

import forecast3.SelectedTimestamp

class TimestampObserver(private val viewModel: MelraTiaViewModel) : (SelectedTimestamp) -> Unit {
    override fun invoke(selectedTimestamp: SelectedTimestamp) {
        viewModel.timestamp = selectedTimestamp.timestamp
        viewModel.publish()
    }
}
