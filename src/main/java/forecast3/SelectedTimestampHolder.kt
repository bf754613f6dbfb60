package forecast3

import app.debug.log.DebugLogger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SelectedTimestampHolder constructor(
	val debug: DebugLogger
) {

	/**
	 * Starts from the default selection; timestampFlow exposes the same state as read-only.
	 */
	val timestampState = MutableStateFlow(SelectedTimestamp())
	val timestampFlow: StateFlow<SelectedTimestamp> = timestampState

	/** The map screen's names: selected is written, current is read. */
	val selected: MutableStateFlow<SelectedTimestamp> get() = timestampState
	val current: StateFlow<SelectedTimestamp> get() = timestampFlow
}
