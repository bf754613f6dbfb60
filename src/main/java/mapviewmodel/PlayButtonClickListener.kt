package mapviewmodel

import android.view.View
import app.player.PlayerButtonState
import wind.hub.ui.main.MapFragment

/**
 * The map screen's play button: a click hands the state's command (play, pause, stop) to the
 * view model; a state without a command does nothing.
 */
class PlayButtonClickListener(
    private val fragment: MapFragment,
    private val state: PlayerButtonState,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val command = state.command
        if (command != null) {
            fragment.viewModel.setPlayback(command)
        }
    }
}
