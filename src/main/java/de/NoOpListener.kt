package de

import me.InternalMapStyleOptions

/** Empty implementation of [InternalMapStyleOptions]. */
class NoOpListener : InternalMapStyleOptions
