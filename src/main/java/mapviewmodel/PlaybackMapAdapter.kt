/*
 * Wraps PlayerIcons.map as a suspend function value taking a PlaybackState and a timeline state.
 * Each call runs the mapping on the IO dispatcher.
 */
package mapviewmodel

import app.player.PlayerIcons
import app.player.model.PlaybackState
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapstate.TimelineState as PlayButtonState

internal class PlaybackMapAdapter(
    receiver: PlayerIcons,
) : FunctionReference(
    3,
    receiver,
    PlayerIcons::class.java,
    "map",
    "map(Lapp/windy/map/player/data/PlaybackState;" +
            "Lwind/hub/data/map/TimelineState;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend (PlaybackState, PlayButtonState) -> Any? {
    /**
     * The result is typed only as Any?, so callers get no static type for the mapped value.
     */
    override suspend fun invoke(
        p1: PlaybackState,
        p2: PlayButtonState,
    ): Any? {
        // The receiver bound at construction is recovered from FunctionReference and cast back.
        val playerIcons = receiver as PlayerIcons
        return withContext(Dispatchers.IO) { playerIcons.map(p1, p2) }
    }
}
