/*
 * Steps a forecast timeline forward on a background coroutine. Play takes the timeline entries
 * after the current selection and can add in-between hours. For each one it publishes the
 * timestamp to the SelectedTimestampHolder, then suspends until timestampFlow, which is set from
 * outside, reports the same value and the pause has passed. Pause and Stop cancel the loop, and
 * stateFlow mirrors the last command.
 */
package player

import app.player.model.PlaybackCommand
import app.player.model.PlaybackState
import forecast3.ForecastAnimationSettings
import forecast3.SelectedTimestamp
import forecast3.SelectedTimestampHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours

class PlaybackController(val playerConfig: ForecastAnimationSettings, private val selectedTimestampRepository: SelectedTimestampHolder) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null
    val stateFlow = MutableStateFlow<PlaybackState>(PlaybackState.Stopped)
    /**
     * Set from outside to each timestamp once it is shown; the playback loop waits on it before
     * each pause.
     */
    val timestampFlow = MutableStateFlow(0L)

    /** Whether the timeline is playing, as the map screen's play button reads it. */
    val state: StateFlow<PlaybackState> get() = stateFlow

    fun setState(state: PlaybackCommand) {
        when (state) {
            is PlaybackCommand.Play -> {
                job?.cancel()
                job = scope.launch(Dispatchers.Default) {

                    // Playback resumes after whatever timestamp is selected now, not from the
                    // start of the timeline.
                    val currentSeconds = selectedTimestampRepository.timestampFlow.first().timestamp

                    val seconds = state.timeline.days.flatMap { day ->
                            day.entries.map {
                                it
                            }
                    }.filter {
                        it.timestamp > currentSeconds
                    }.map {

                            it.timestamp
                    }.flatMap {
                        // With addInternalHours, an entry at 3600 yields 3600, 7200 and 10800
                        // seconds; distinct drops repeats when entries are closer together than
                        // the added steps, keeping first-seen order.
                        if (playerConfig.addInternalHours) {
                            listOf(
                                it,
                                it + 1.hours.inWholeSeconds,
                                it + 2.hours.inWholeSeconds,
                            )
                        } else{
                            listOf(it)
                        }
                    }.distinct()


                    // Steps run in list order; because a StateFlow replays its current value, a
                    // match that is already present ends the wait at once.
                    seconds.forEach { value ->
                        val now = System.currentTimeMillis()

                        selectedTimestampRepository.timestampState.value = SelectedTimestamp(
                            timestamp = value, isUserInteraction = playerConfig.isUserInteraction
                        )

                        // Suspend until timestampFlow emits this value
                        timestampFlow.takeWhile { it != value }.collect()

                        // A slow confirmation eats into the pause: with a pause of 500 and 120
                        // elapsed the loop sleeps 380, and with 700 elapsed it sleeps 0.
                        val duration = System.currentTimeMillis() - now

                        val sleepDuration = if (duration > playerConfig.pause) {
                            0L
                        } else {
                            playerConfig.pause - duration
                        }

                        if(sleepDuration > 0) {
                            delay(sleepDuration)
                        }
                    }

                    // Finishing the loop issues Pause itself, which clears job and reports
                    // Stopped.
                    setState(PlaybackCommand.Pause)
                }
            }

            PlaybackCommand.Pause, PlaybackCommand.Stop -> {
                job?.cancel()
                job = null
            }
        }

        stateFlow.value = if (state is PlaybackCommand.Play) {
            PlaybackState.Playing
        } else {
            PlaybackState.Stopped
        }
    }
}
