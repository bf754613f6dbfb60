package model

import me.MarkerOptionsBase

class WindyMarker(

    internal val internal: MarkerOptionsBase
) {

    /**
     * Removal clears the wrapped options; this wrapper holds no state of its own.
     */
    fun remove() {
        internal.clear()
    }
}
