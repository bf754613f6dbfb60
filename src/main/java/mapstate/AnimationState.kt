package mapstate

/**
 * State of the map's forecast layer as MapPresenter.onMapStateChanged shows it: loading (progress
 * bar), failed (retry button), or ready with the loaded map data.
 */
sealed class AnimationState {
    object Loading : AnimationState()

    object Error : AnimationState()

    class Ready(val data: Any?) : AnimationState()
}
